// Stand-in for the host's JBCefClient: the load handlers added for each browser.
package com.intellij.ui.jcef;

import org.cef.browser.CefBrowser;
import org.cef.handler.CefLoadHandler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class JBCefClient {
  private record Handler(CefLoadHandler handler, CefBrowser browser) { }

  private final List<Handler> loadHandlers = new CopyOnWriteArrayList<>();

  public JBCefClient addLoadHandler(CefLoadHandler handler, CefBrowser browser) {
    loadHandlers.add(new Handler(handler, browser));
    return this;
  }

  public void removeLoadHandler(CefLoadHandler handler, CefBrowser browser) {
    loadHandlers.remove(new Handler(handler, browser));
  }
}
