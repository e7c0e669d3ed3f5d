// Stand-in for the host's SwingHelper: only the members this project calls.
package com.intellij.util.ui;

public final class SwingHelper {
  private SwingHelper() { }

  public static String buildHtml(String headInner, String bodyInner) {
    return "<html><head>" + headInner + "</head><body>" + bodyInner + "</body></html>";
  }
}
