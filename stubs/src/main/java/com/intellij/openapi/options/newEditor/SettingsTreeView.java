// Stand-in for the host's SettingsTreeView: only the members this project calls.
package com.intellij.openapi.options.newEditor;

import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.project.Project;

public class SettingsTreeView {
  /** The project a page belongs to: the stand-in host keeps no pages by project, so the one given. */
  public static Project prepareProject(Project project, Configurable configurable) {
    return project;
  }
}
