// Stand-in for the host's JBColor: a colour of the light theme and of the dark one; the stand-in host shows the light theme.
package com.intellij.ui;

import java.awt.Color;

public class JBColor extends Color {
  private final Color dark;

  public static final Color gray = new JBColor(Color.gray, Color.gray);
  public static final Color GRAY = gray;
  public static final Color PanelBackground = new JBColor(new Color(0xF7F8FA), new Color(0x2B2D30));

  /** The theme's colour of that name; the stand-in host's theme names none, so the default. */
  public static JBColor namedColor(String propertyName, Color defaultColor) {
    return defaultColor instanceof JBColor color ? color : new JBColor(defaultColor, defaultColor);
  }

  public static Color foreground() {
    return Color.BLACK;
  }

  public static Color background() {
    return Color.WHITE;
  }

  public static Color border() {
    return Color.LIGHT_GRAY;
  }

  public JBColor(int regularRgb, int darkRgb) {
    this(new Color(regularRgb, true), new Color(darkRgb, true));
  }

  public JBColor(Color regular, Color dark) {
    super(regular.getRGB(), true);
    this.dark = dark;
  }
}
