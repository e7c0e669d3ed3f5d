// Stand-in for the host's DarculaColors: colours of the dark theme.
package com.intellij.ui;

import java.awt.Color;

public class DarculaColors {
  public static final Color BLUE = new Color(0x589DF6);
}
