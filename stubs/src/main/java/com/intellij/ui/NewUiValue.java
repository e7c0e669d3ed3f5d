// Stand-in for the host's NewUiValue: only the members this project calls; the stand-in host draws no UI.
package com.intellij.ui;

public final class NewUiValue {
  private NewUiValue() { }

  public static void overrideNewUiForOneRemDevSession(boolean newUi) { }
}
