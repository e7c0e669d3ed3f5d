// Stand-in for the host's JBCefBrowserBase: an embedded browser; the stand-in host has no browser engine, so pages never load.
package com.intellij.ui.jcef;

import com.intellij.openapi.Disposable;
import org.cef.browser.CefBrowser;
import org.cef.browser.CefFrame;

import javax.swing.JPanel;
import java.awt.Component;

public abstract class JBCefBrowserBase implements Disposable {
  private final JBCefClient client;
  private final JPanel component = new JPanel();
  private volatile String url;
  private final CefBrowser browser = new CefBrowser() {
    @Override
    public String getURL() {
      return url;
    }

    @Override
    public CefFrame getMainFrame() {
      return () -> url;
    }

    @Override
    public Component getUIComponent() {
      return component;
    }

    // Runs no script in this stub, unlike the host, which runs it in the page.
    @Override
    public void executeJavaScript(String code, String url, int line) { }

    @Override
    public void loadURL(String newUrl) {
      url = newUrl;
    }
  };

  protected JBCefBrowserBase(JBCefClient client, String url) {
    this.client = client != null ? client : new JBCefClient();
    this.url = url;
  }

  public JBCefClient getJBCefClient() {
    return client;
  }

  public CefBrowser getCefBrowser() {
    return browser;
  }

  public void loadURL(String url) {
    browser.loadURL(url);
  }

  @Override
  public void dispose() { }
}
