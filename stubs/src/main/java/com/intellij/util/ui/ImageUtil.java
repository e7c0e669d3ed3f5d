// Stand-in for the host's ImageUtil: only the members this project calls.
package com.intellij.util.ui;

import java.awt.GraphicsConfiguration;
import java.awt.image.BufferedImage;

public final class ImageUtil {
  public static BufferedImage createImage(GraphicsConfiguration gc, int width, int height, int type) {
    // The gc argument is ignored, so unlike the host's ImageUtil this never makes a HiDPI-scaled
    // image.
    return new BufferedImage(Math.max(width, 1), Math.max(height, 1), type);
  }
}
