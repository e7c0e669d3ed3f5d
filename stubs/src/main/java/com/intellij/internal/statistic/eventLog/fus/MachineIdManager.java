// Stand-in for the host's com.intellij.internal.statistic.eventLog.fus.MachineIdManager: only the members this project calls.
package com.intellij.internal.statistic.eventLog.fus;

/** The host's anonymised machine id; the stand-in host has none, so callers fall back to their own. */
public final class MachineIdManager {
  public static final MachineIdManager INSTANCE = new MachineIdManager();

  private MachineIdManager() {
  }

  public String getAnonymizedMachineId(String purpose) {
    return null;
  }
}
