// Stand-in for the host's UISettings: only the members this project calls.
package com.intellij.ide.ui;

public final class UISettings {
  /** The editor's fractional-metrics rendering hint: off. */
  public static final Object editorFractionalMetricsHint = java.awt.RenderingHints.VALUE_FRACTIONALMETRICS_OFF;

  /** The stand-in host shows plain tool tips. */
  public static boolean isIdeHelpTooltipEnabled() {
    return false;
  }
}
