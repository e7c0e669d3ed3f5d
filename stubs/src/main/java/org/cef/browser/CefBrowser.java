// Stand-in for JCEF's CefBrowser (an embedded browser that can't be had here): only the members this project calls.
package org.cef.browser;

import java.awt.Component;

public interface CefBrowser {
  /**
   * Identity hash here; JCEF returns CEF's browser id.
   */
  default int getIdentifier() {
    return System.identityHashCode(this);
  }

  String getURL();

  CefFrame getMainFrame();

  Component getUIComponent();

  void executeJavaScript(String code, String url, int line);

  void loadURL(String url);
}
