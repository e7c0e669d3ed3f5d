// Stand-in for the host's BrowserLauncher: only the members this project calls; opens the desktop's browser where there is one.
package com.intellij.ide.browsers;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.components.Service;
import com.intellij.openapi.diagnostic.Logger;

import java.awt.Desktop;
import java.net.URI;

@Service
public class BrowserLauncher {
  public static BrowserLauncher getInstance() {
    return ApplicationManager.getApplication().getService(BrowserLauncher.class);
  }

  public void browse(String url) {
    try {
      if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
        Desktop.getDesktop().browse(URI.create(url));
        return;
      }
    }
    catch (Exception e) {
      Logger.getInstance(BrowserLauncher.class).warn("Cannot open " + url, e);
      return;
    }
    Logger.getInstance(BrowserLauncher.class).info("No browser to open " + url);
  }
}
