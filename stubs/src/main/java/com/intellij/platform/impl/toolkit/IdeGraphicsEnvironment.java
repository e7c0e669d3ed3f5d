// Stand-in for the host's IdeGraphicsEnvironment: only the members this project calls.
package com.intellij.platform.impl.toolkit;

import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;

/** The screens a window may be on. */
public class IdeGraphicsEnvironment {
  private static final IdeGraphicsEnvironment instance = new IdeGraphicsEnvironment();

  public static IdeGraphicsEnvironment getInstance() {
    return instance;
  }

  /** The screen holding most of the bounds; none without screens (headless). */
  public GraphicsConfiguration findGraphicsConfigurationFor(Rectangle bounds) {
    if (GraphicsEnvironment.isHeadless()) return null;
    GraphicsConfiguration best = null;
    long bestArea = -1;
    for (var device : GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices()) {
      GraphicsConfiguration gc = device.getDefaultConfiguration();
      Rectangle common = gc.getBounds().intersection(bounds);
      long area = common.isEmpty() ? 0 : (long)common.width * common.height;
      if (area > bestArea) {
        best = gc;
        bestArea = area;
      }
    }
    return best;
  }
}
