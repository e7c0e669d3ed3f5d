// Stand-in for the host's BrowserUtil: only the members this project calls.
package com.intellij.ide;

import com.intellij.openapi.diagnostic.Logger;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;

public final class BrowserUtil {
  private BrowserUtil() { }

  /** Opens the address in the desktop's browser, where this machine has one. */
  public static void browse(String url) {
    if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) return;
    try {
      Desktop.getDesktop().browse(URI.create(url));
    }
    catch (IOException e) {
      Logger.getInstance(BrowserUtil.class).warn(e.getMessage());
    }
  }
}
