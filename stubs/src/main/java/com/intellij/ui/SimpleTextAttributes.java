// Stand-in for the host's SimpleTextAttributes: only the members this project calls.
package com.intellij.ui;

import java.awt.Color;

/** A text style: its foreground colour. */
public final class SimpleTextAttributes {
  public static final SimpleTextAttributes GRAY_ATTRIBUTES = new SimpleTextAttributes(Color.GRAY);
  public static final SimpleTextAttributes REGULAR_ATTRIBUTES = new SimpleTextAttributes(null);

  private final Color fgColor;

  public SimpleTextAttributes(Color fgColor) {
    this.fgColor = fgColor;
  }

  public Color getFgColor() {
    return fgColor;
  }
}
