// Stand-in for the host's FontPreferences: only the members this project calls.
package com.intellij.openapi.editor.colors;

/** The editor's font: the JDK's monospaced family at 13 points, no sub-families. */
public class FontPreferences {
  public String getFontFamily() {
    return java.awt.Font.MONOSPACED;
  }

  public float getSize2D(String fontFamily) {
    return 13f;
  }

  public String getRegularSubFamily() {
    return null;
  }

  public String getBoldSubFamily() {
    return null;
  }
}
