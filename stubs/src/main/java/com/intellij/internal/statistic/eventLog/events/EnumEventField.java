// Stand-in for the host's usage-statistics EnumEventField: only the members this project calls.
package com.intellij.internal.statistic.eventLog.events;

public class EnumEventField<T extends Enum<T>> extends EventField<T> {
  public EnumEventField(String name) {
    super(name);
  }
}
