// Stand-in for the host's CommonBundle: only the members this project calls; it holds no texts, so a key comes back marked.
package com.intellij;

public final class CommonBundle {
  private CommonBundle() { }

  public static String getCancelButtonText() {
    return "Cancel";
  }

  /**
   * Never looks the key up, unlike the host, which returns the bundle's text for it.
   */
  public static String message(String key, Object... params) {
    return "!" + key + "!";
  }
}
