// Stand-in for the JSON plug-in's JsonElementGenerator: only the members this project calls.
package com.intellij.json.psi;

import com.fasterxml.jackson.core.io.JsonStringEncoder;
import com.intellij.openapi.project.Project;

public class JsonElementGenerator {
  private final Project project;

  public JsonElementGenerator(Project project) {
    this.project = project;
  }

  public JsonStringLiteral createStringLiteral(String unescapedContent) {
    String text = "\"" + new String(JsonStringEncoder.getInstance().quoteAsString(unescapedContent)) + "\"";
    return (JsonStringLiteral)new JsonFile(project, null, text).getTopLevelValue();
  }
}
