// Stand-in for the host's PluginManagerCore: only the members this project calls.
package com.intellij.ide.plugins;

public final class PluginManagerCore {
  private PluginManagerCore() { }

  /** Whether the host runs from its source tree (a developer's run); the stand-in host never does. */
  public static boolean isRunningFromSources() {
    return false;
  }
}
