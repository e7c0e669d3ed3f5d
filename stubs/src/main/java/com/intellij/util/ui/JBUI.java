// Stand-in for the host's JBUI: only the members this project calls; the stand-in host does not scale.
package com.intellij.util.ui;

import javax.swing.border.Border;
import javax.swing.BorderFactory;

public final class JBUI {
  private JBUI() { }

  public static java.awt.Dimension size(int width, int height) {
    return new java.awt.Dimension(width, height);
  }

  public static int scale(int size) {
    return size;
  }

  public static java.awt.Insets insets(int top, int left, int bottom, int right) {
    return new JBInsets(top, left, bottom, right);
  }

  public static java.awt.Insets insetsTop(int top) {
    return new JBInsets(top, 0, 0, 0);
  }

  public static java.awt.Insets insetsBottom(int bottom) {
    return new JBInsets(0, 0, bottom, 0);
  }

  public static JBInsets emptyInsets() {
    return JBInsets.emptyInsets();
  }

  public static final class Fonts {
    private Fonts() { }

    public static JBFont label() {
      return JBFont.label();
    }

    public static JBFont smallFont() {
      JBFont label = JBFont.label();
      return label.deriveFont(label.getSize2D() - 2);
    }
  }

  public static final class Borders {
    private Borders() { }

    public static Border empty() {
      return BorderFactory.createEmptyBorder();
    }

    public static Border emptyTop(int offset) {
      return BorderFactory.createEmptyBorder(offset, 0, 0, 0);
    }

    public static Border emptyLeft(int offset) {
      return BorderFactory.createEmptyBorder(0, offset, 0, 0);
    }

    public static Border empty(int offsets) {
      return empty(offsets, offsets, offsets, offsets);
    }

    public static Border empty(int topAndBottom, int leftAndRight) {
      return empty(topAndBottom, leftAndRight, topAndBottom, leftAndRight);
    }

    public static Border empty(java.awt.Insets insets) {
      return BorderFactory.createEmptyBorder(insets.top, insets.left, insets.bottom, insets.right);
    }

    public static Border customLine(java.awt.Color color) {
      return customLine(color, 1, 1, 1, 1);
    }

    public static Border customLine(java.awt.Color color, int top, int left, int bottom, int right) {
      return BorderFactory.createMatteBorder(top, left, bottom, right, color);
    }

    public static Border empty(int top, int left, int bottom, int right) {
      return BorderFactory.createEmptyBorder(top, left, bottom, right);
    }
  }

  /** The current theme's colours and the main toolbar's sizes. */
  public static final class CurrentTheme {
    public static final class StatusBar {
      public static final class Widget {
        public static String borderName() {
          return "StatusBar.Widget.border";
        }

        public static String iconBorderName() {
          return "StatusBar.Widget.iconBorder";
        }
      }
    }

    private CurrentTheme() { }

    /**
     * These colours and sizes are fixed here, while the host's follow the current theme.
     */
    public static final class Tooltip {
      private Tooltip() { }

      public static java.awt.Color borderColor() {
        return new java.awt.Color(0xC9CCD6);
      }
    }

    public static final class Validator {
      private Validator() { }

      public static java.awt.Color warningBackgroundColor() {
        return new java.awt.Color(0xFFF8E3);
      }
    }

    public static final class LicenseDialog {
      public static final class LicenseServer {
        public static java.awt.Color getSeparatorColor() {
          return new java.awt.Color(0xEBECF0);
        }
      }
    }

    public static final class MainToolbar {
      public static final class Dropdown {
        public static java.awt.Insets borderInsets() {
          return new java.awt.Insets(3, 8, 3, 8);
        }
      }

      public static final class Button {
        public static JBValue hoverArc() {
          return new JBValue(8);
        }
      }
    }
  }
}
