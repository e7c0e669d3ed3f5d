// Stand-in for the host's ScreenUtil: only the members this project calls.
package com.intellij.ui;

import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;

public final class ScreenUtil {
  private ScreenUtil() { }

  /** Moves the rectangle onto the screen area, shrinking it where it is larger; headless, it is left as it is. */
  public static void fitToScreen(Rectangle r) {
    if (GraphicsEnvironment.isHeadless()) return;
    Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
    r.width = Math.min(r.width, screen.width);
    r.height = Math.min(r.height, screen.height);
    r.x = Math.max(screen.x, Math.min(r.x, screen.x + screen.width - r.width));
    r.y = Math.max(screen.y, Math.min(r.y, screen.y + screen.height - r.height));
  }
}
