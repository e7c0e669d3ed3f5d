// Stand-in for the host's JBUI: only the members this project calls; the stand-in host does not scale.
package com.intellij.util.ui;

import javax.swing.border.Border;
import javax.swing.BorderFactory;

public final class JBUI {
  private JBUI() { }

  public static int scale(int size) {
    return size;
  }

  public static final class Borders {
    private Borders() { }

    public static Border empty() {
      return BorderFactory.createEmptyBorder();
    }

    public static Border emptyLeft(int offset) {
      return BorderFactory.createEmptyBorder(0, offset, 0, 0);
    }

    public static Border empty(int top, int left, int bottom, int right) {
      return BorderFactory.createEmptyBorder(top, left, bottom, right);
    }
  }

  public static final class CurrentTheme {
    private CurrentTheme() { }

    public static final class Validator {
      private Validator() { }

      public static java.awt.Color warningBackgroundColor() {
        return new java.awt.Color(0xFFF8E3);
      }
    }
  }
}
