// Stand-in for the host's FontFamilyService: only the members this project calls.
package com.intellij.openapi.editor.impl;

import java.awt.Font;

/** Fonts by family; the stand-in host knows no sub-families, so the family's font in that style and size. */
public final class FontFamilyService {
  public static Font getFont(String family, String regularSubFamily, String boldSubFamily, int style, float size) {
    return new Font(family, style, 1).deriveFont(size);
  }
}
