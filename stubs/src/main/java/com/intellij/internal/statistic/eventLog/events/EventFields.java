// Stand-in for the host's usage-statistics EventFields: only the members this project calls.
package com.intellij.internal.statistic.eventLog.events;

public final class EventFields {
  private EventFields() { }

  /**
   * enumClass is ignored here; the IDE uses it for the field's allowed values.
   */
  public static <T extends Enum<T>> EnumEventField<T> Enum(String name, Class<T> enumClass) {
    return new EnumEventField<>(name);
  }
}
