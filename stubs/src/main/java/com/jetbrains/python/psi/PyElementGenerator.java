// Stand-in for the Python plug-in's PyElementGenerator: only the members this project calls.
package com.jetbrains.python.psi;

import com.intellij.openapi.project.Project;

public class PyElementGenerator {
  private final Project project;

  private PyElementGenerator(Project project) {
    this.project = project;
  }

  public static PyElementGenerator getInstance(Project project) {
    return new PyElementGenerator(project);
  }

  public PyStringLiteralExpression createStringLiteralFromString(String unescaped) {
    String text = "\"" + unescaped.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    return (PyStringLiteralExpression)new PyFile(project, null, text).getChildren()[0];
  }
}
