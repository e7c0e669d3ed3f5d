// Stand-in for the host's JBCefApp: only the members this project calls.
package com.intellij.ui.jcef;

/** The embedded browser (JCEF), which can't be had here. */
public final class JBCefApp {
  /**
   * Always false in this stub, unlike the host, which is true where its JCEF runtime is present.
   */
  public static boolean isSupported() {
    return false;
  }
}
