// Stand-in for the host's RestartDialogImpl: only the members this project calls.
package com.intellij.util.ui;

import com.intellij.openapi.diagnostic.Logger;

/** The host's own restart prompt; the stand-in host has no dialogs, so it logs the request. */
public final class RestartDialogImpl {
  private RestartDialogImpl() { }

  public static void showRestartRequired() {
    Logger.getInstance(RestartDialogImpl.class).info("Restart required");
  }
}
