// Stand-in for the host's AppUIUtil: only the members this project calls.
package com.intellij.ui;

import javax.swing.SwingUtilities;

public final class AppUIUtil {
  private AppUIUtil() { }

  /** The fractional-metrics rendering hint of the UI: off. */
  public static Object getAdjustedFractionalMetricsValue() {
    return java.awt.RenderingHints.VALUE_FRACTIONALMETRICS_OFF;
  }

  /** The application's icon; the stand-in host's is blank. */
  public static javax.swing.Icon loadApplicationIcon(com.intellij.ui.scale.ScaleContext context, int size) {
    return new javax.swing.ImageIcon(new java.awt.image.BufferedImage(size, size, java.awt.image.BufferedImage.TYPE_INT_ARGB));
  }

  public static void invokeOnEdt(Runnable runnable) {
    if (SwingUtilities.isEventDispatchThread()) runnable.run();
    else SwingUtilities.invokeLater(runnable);
  }
}
