// Stand-in for the host's AppMode: only the members this project calls.
package com.intellij.idea;

public final class AppMode {
  private AppMode() {
  }

  /** The stand-in host runs as a plain IDE, not as the backend of a remote-development session. */
  public static boolean isRemoteDevHost() {
    return false;
  }
}
