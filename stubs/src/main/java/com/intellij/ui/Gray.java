// Stand-in for the host's Gray: shades of gray.
package com.intellij.ui;

import java.awt.Color;

public final class Gray extends Color {
  private Gray(int level) {
    super(level, level, level);
  }

  public static Gray get(int level) {
    return new Gray(level);
  }
}
