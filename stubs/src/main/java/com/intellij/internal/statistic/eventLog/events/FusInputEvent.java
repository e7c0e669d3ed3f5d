// Stand-in for the host's com.intellij.internal.statistic.eventLog.events.FusInputEvent: only the members this project calls.
package com.intellij.internal.statistic.eventLog.events;

public class FusInputEvent {
  public static Object from(Object p0) { return null; }
}
