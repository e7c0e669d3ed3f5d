// Stand-in for JCEF's CefMessageRouter (an embedded browser that can't be had here): only the members this project calls.
package org.cef.browser;

import org.cef.handler.CefMessageRouterHandler;

/** Routes a page's queries to the handlers added to it. */
public abstract class CefMessageRouter {
  public static class CefMessageRouterConfig {
    public String jsQueryFunction = "cefQuery";
    public String jsCancelFunction = "cefQueryCancel";
  }

  private final CefMessageRouterConfig config;

  protected CefMessageRouter(CefMessageRouterConfig config) {
    this.config = config;
  }

  public CefMessageRouterConfig getMessageRouterConfig() {
    return config;
  }

  public abstract void dispose();

  public abstract boolean addHandler(CefMessageRouterHandler handler, boolean first);

  public abstract boolean removeHandler(CefMessageRouterHandler handler);

  public abstract void cancelPending(CefBrowser browser, CefMessageRouterHandler handler);
}
