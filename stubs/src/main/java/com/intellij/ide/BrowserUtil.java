// Stand-in for the host's BrowserUtil: only the members this project calls.
package com.intellij.ide;

import com.intellij.ide.browsers.BrowserLauncher;

public final class BrowserUtil {
  private BrowserUtil() { }

  public static void browse(String url) {
    BrowserLauncher.getInstance().browse(url);
  }
}
