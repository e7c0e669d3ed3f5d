// Stand-in for the host's ShowSettingsUtil: only the members this project calls; the stand-in host opens no dialog.
package com.intellij.openapi.options;

import com.intellij.openapi.project.Project;

public class ShowSettingsUtil {
  private static final ShowSettingsUtil instance = new ShowSettingsUtil();

  public static ShowSettingsUtil getInstance() {
    return instance;
  }

  public boolean editConfigurable(Project project, Configurable configurable) {
    return false;
  }

  /** The settings pages registered for the project (or the application): the stand-in host registers none. */
  public com.intellij.openapi.options.Configurable[] getConfigurables(Project project) {
    return new Configurable[0];
  }

  public void showSettingsDialog(Project project, ConfigurableGroup... groups) { }
}
