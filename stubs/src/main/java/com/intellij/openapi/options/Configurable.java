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

  /** A page that is project level for some projects and application level for others. */
  interface VariableProjectAppLevel {
    boolean isProjectLevel();
  }

  /** A page that scrolls by itself. */
  interface NoScroll {
  }

  /** A page without the dialog's margin. */
  interface NoMargin {
  }

  interface TopComponentProvider {
    default boolean isAvailable() {
      return true;
    }

    java.awt.Component getCenterComponent(TopComponentController controller);
  }

  interface TopComponentController {
    void setLeftComponent(java.awt.Component component);

    void showProject(boolean hasProject);

    default void showProgress(boolean start) {
    }

    void setProject(com.intellij.openapi.project.Project project);
  }
}
