// Stand-in for the log-viewer plug-in's LogColors: only the members this project calls.
package com.intellij.ideolog.highlighting.settings;

import java.awt.Color;

public final class LogColors {
  public static final Color RED = new Color(0xC0, 0x20, 0x20);
  public static final Color GRAY = new Color(0x80, 0x80, 0x80);

  private LogColors() { }
}
