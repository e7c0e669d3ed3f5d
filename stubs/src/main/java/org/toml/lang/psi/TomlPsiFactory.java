// Stand-in for the TOML plug-in's TomlPsiFactory: only the members this project calls.
package org.toml.lang.psi;

import com.intellij.openapi.project.Project;

public class TomlPsiFactory {
  private final Project project;

  public TomlPsiFactory(Project project) {
    this.project = project;
  }

  /** A literal of the TOML text [value], e.g. {@code "\"1.0\""}. */
  public TomlLiteral createLiteral(String value) {
    return (TomlLiteral)((TomlKeyValue)new TomlFile(project, null, "x = " + value).getChildren()[0]).getValue();
  }
}
