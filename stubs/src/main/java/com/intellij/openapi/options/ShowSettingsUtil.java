// Stand-in for the host's ShowSettingsUtil: only the members this project calls; the stand-in host opens no dialog.
package com.intellij.openapi.options;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.extensions.ProjectExtensionPointName;
import com.intellij.openapi.project.Project;

import java.util.ArrayList;
import java.util.List;

public class ShowSettingsUtil {
  private static final ShowSettingsUtil instance = new ShowSettingsUtil();

  public static ShowSettingsUtil getInstance() {
    return instance;
  }

  /**
   * Always false here; the platform returns whether the dialog was closed with OK.
   */
  public boolean editConfigurable(Project project, Configurable configurable) {
    return false;
  }

  /** The registered settings pages of the application, and of the project when one is given, each made once. */
  public com.intellij.openapi.options.Configurable[] getConfigurables(Project project) {
    List<Configurable> result =
      new ArrayList<>(new ExtensionPointName<Configurable>("com.intellij.applicationConfigurable").getExtensionList());
    if (project != null) {
      result.addAll(new ProjectExtensionPointName<Configurable>("com.intellij.projectConfigurable").getExtensions(project));
    }
    return result.toArray(new Configurable[0]);
  }

  public void showSettingsDialog(Project project, ConfigurableGroup... groups) { }
}
