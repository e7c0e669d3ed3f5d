// Stand-in for the host's IconManager: finds the icon resource and hands out a blank 16x16 icon for it (no rendering).
package com.intellij.ui;

import javax.swing.Icon;
import java.awt.Component;
import java.awt.Graphics;

public class IconManager {
  private static final IconManager instance = new IconManager();

  public static IconManager getInstance() {
    return instance;
  }

  /** The stand-in host loads no icon set: the given manager is not used. */
  public static void activate(IconManager manager) { }

  public Icon loadRasterizedIcon(String path, ClassLoader classLoader, int cacheKey, int flags) {
    if (classLoader.getResource(path) == null) throw new IllegalArgumentException("Icon not found: " + path);
    return new Icon() {
      @Override
      public void paintIcon(Component c, Graphics g, int x, int y) { }

      @Override
      public int getIconWidth() {
        return 16;
      }

      @Override
      public int getIconHeight() {
        return 16;
      }
    };
  }
}
