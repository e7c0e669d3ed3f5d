// Stand-in for the host's CommonBundle: only the members this project calls.
package com.intellij;

public final class CommonBundle {
  private CommonBundle() { }

  public static String getCancelButtonText() {
    return "Cancel";
  }
}
