// Stand-in for the host's JCEFHtmlPanel: only the members this project calls.
package com.intellij.ui.jcef;

public class JCEFHtmlPanel extends JBCefBrowserBase {
  public JCEFHtmlPanel(boolean isOffScreenRendering, JBCefClient client, String url) {
    super(client, url);
  }
}
