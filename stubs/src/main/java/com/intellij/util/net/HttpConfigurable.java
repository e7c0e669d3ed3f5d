// Stand-in for the host's HttpConfigurable: the proxy settings; the stand-in host has no settings dialog.
package com.intellij.util.net;

import javax.swing.JComponent;

public class HttpConfigurable {
  /** Shows the proxy settings over the component; true when they were changed. */
  public static boolean editConfigurable(JComponent parent) {
    // Shows nothing and is always false here, unlike the platform, which opens the proxy settings
    // dialog.
    return false;
  }
}
