// Stand-in for the host's com.intellij.internal.statistic.eventLog.fus.MachineIdManager: only the members this project calls.
package com.intellij.internal.statistic.eventLog.fus;

public class MachineIdManager {
  public static final MachineIdManager INSTANCE = null;
  public Object getAnonymizedMachineId(Object p0) { return null; }
}
