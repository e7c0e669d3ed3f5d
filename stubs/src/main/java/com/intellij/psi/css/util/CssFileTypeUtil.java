// Stand-in for the host's CssFileTypeUtil: style sheets told by their file names.
package com.intellij.psi.css.util;

import java.util.List;

public final class CssFileTypeUtil {
  private static final List<String> EXTENSIONS = List.of(".css", ".scss", ".sass", ".less", ".styl", ".pcss");

  private CssFileTypeUtil() { }

  public static boolean isCssFileName(String fileName) {
    return fileName != null && EXTENSIONS.stream().anyMatch(fileName::endsWith);
  }
}
