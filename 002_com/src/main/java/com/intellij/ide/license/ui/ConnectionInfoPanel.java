package com.intellij.ide.license.ui;

public class ConnectionInfoPanel {
  /**
   * Both return null and cause no layout pass or painting.
   */
  public Object repaint() { return null; }
  public Object revalidate() { return null; }
}
