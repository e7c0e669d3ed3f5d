// Stand-in for the host's com.intellij.openapi.util.text.Strings: only the members this project calls.
package com.intellij.openapi.util.text;

import java.util.Locale;

public final class Strings {
  private Strings() {
  }

  public static String toLowerCase(String text) {
    return text == null ? null : text.toLowerCase(Locale.ROOT);
  }
}
