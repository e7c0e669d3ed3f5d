// Stand-in for the host's AntialiasingType: only the members this project calls.
package com.intellij.ide.ui;

import java.awt.RenderingHints;

/** How text is antialiased; the stand-in host uses greyscale in the editor and elsewhere. */
public enum AntialiasingType {
  SUBPIXEL(RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB), GREYSCALE(RenderingHints.VALUE_TEXT_ANTIALIAS_ON), OFF(RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);

  private final Object hint;

  AntialiasingType(Object hint) {
    this.hint = hint;
  }

  /** The text-antialiasing rendering hint of the editor's setting, or of the rest of the UI's. */
  public static Object getKeyForCurrentScope(boolean inEditor) {
    return GREYSCALE.hint;
  }
}
