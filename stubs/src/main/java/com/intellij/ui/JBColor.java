// Stand-in for the host's JBColor: a colour of the light theme and of the dark one; the stand-in host shows the light theme.
package com.intellij.ui;

import java.awt.Color;

public class JBColor extends Color {
  private final Color dark;

  public JBColor(Color regular, Color dark) {
    super(regular.getRGB(), true);
    this.dark = dark;
  }
}
