// Stand-in for the host's protocol model RdSaveSettingsRequest: only the members this project calls.
package com.jetbrains.rd.ide.model;

/** Asks the backend to save its settings. */
public class RdSaveSettingsRequest extends RdRequest {
  private final boolean forceSavingAllSettings;
  private final boolean forceExecuteImmediately;

  public RdSaveSettingsRequest(boolean forceSavingAllSettings, boolean forceExecuteImmediately) {
    this.forceSavingAllSettings = forceSavingAllSettings;
    this.forceExecuteImmediately = forceExecuteImmediately;
  }

  public boolean getForceSavingAllSettings() {
    return forceSavingAllSettings;
  }

  public boolean getForceExecuteImmediately() {
    return forceExecuteImmediately;
  }
}
