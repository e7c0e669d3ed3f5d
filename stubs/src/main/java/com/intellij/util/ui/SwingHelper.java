// Stand-in for the host's SwingHelper: only the members this project calls.
package com.intellij.util.ui;

public final class SwingHelper {
  private SwingHelper() { }

  /** Makes read-only HTML panes. */
  public static final class HtmlViewerBuilder {
    public javax.swing.JEditorPane create() {
      javax.swing.JEditorPane pane = new javax.swing.JEditorPane("text/html", "");
      pane.setEditable(false);
      pane.setOpaque(false);
      return pane;
    }
  }

  public static String buildHtml(String headInner, String bodyInner) {
    return "<html><head>" + headInner + "</head><body>" + bodyInner + "</body></html>";
  }
}
