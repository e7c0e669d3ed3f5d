// Stand-in for the host's JBColor: a colour of the light theme and of the dark one; the stand-in host shows the light theme.
package com.intellij.ui;

import java.awt.Color;

public class JBColor extends Color {
  private final Color dark;

  public static final Color PanelBackground = new JBColor(new Color(0xF7F8FA), new Color(0x2B2D30));

  /** The theme's colour of that name; the stand-in host's theme names none, so the default. */
  public static Color namedColor(String propertyName, Color defaultColor) {
    return defaultColor;
  }

  public static Color foreground() {
    return Color.BLACK;
  }

  public JBColor(Color regular, Color dark) {
    super(regular.getRGB(), true);
    this.dark = dark;
  }
}
