// Stand-in for the host's com.intellij.ui.DarculaColors: only the members this project calls.
package com.intellij.ui;

public class DarculaColors {
  public static final DarculaColors BLUE = null;
}
