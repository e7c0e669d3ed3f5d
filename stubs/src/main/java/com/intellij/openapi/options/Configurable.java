// Stand-in for the host's Configurable: only the members this project calls.
package com.intellij.openapi.options;

public interface Configurable extends UnnamedConfigurable {
  String getDisplayName();

  default String getHelpTopic() {
    return null;
  }

  /** The page as one with a component above its content, when it is one. */
  default TopComponentProvider asTopComponentProvider() {
    return this instanceof TopComponentProvider provider ? provider : null;
  }

  interface TopComponentProvider {
    java.awt.Component getCenterComponent(TopComponentController controller);
  }

  interface TopComponentController {
    void setLeftComponent(java.awt.Component component);

    void showProject(boolean hasProject);

    void setProject(com.intellij.openapi.project.Project project);
  }
}
