// Stand-in for the host's Application: only the members this project calls.
package com.intellij.openapi.application;

import com.intellij.openapi.components.ComponentManager;

public interface Application extends ComponentManager {
  /** True where the stand-in runs under tests: the system property {@code idea.is.unit.test} is "true". */
  default boolean isUnitTestMode() {
    return Boolean.getBoolean("idea.is.unit.test");
  }

  default boolean isHeadlessEnvironment() {
    return true;
  }

  default void invokeLater(Runnable runnable) {
    javax.swing.SwingUtilities.invokeLater(runnable);
  }

  /** The stand-in host has no read-write lock: the action runs at once. */
  default void runWriteAction(Runnable action) {
    action.run();
  }
}
