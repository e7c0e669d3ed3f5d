// Stand-in for the host's JBCefBrowser: only the members this project calls.
package com.intellij.ui.jcef;

import javax.swing.JPanel;

public class JBCefBrowser {
  /** The panel a browser draws in. */
  public static class MyPanel extends JPanel {
  }
}
