// Stand-in for the host's EventId1: only the members this project calls.
package com.intellij.internal.statistic.eventLog.events;

import com.intellij.internal.statistic.eventLog.EventLogGroup;
import com.intellij.internal.statistic.eventLog.FeatureUsageLogger;

import java.util.Map;

/** A usage event with one field. */
public class EventId1<T> {
  private final EventLogGroup group;
  private final String eventId;
  private final EventField<T> field;

  public EventId1(EventLogGroup group, String eventId, EventField<T> field) {
    this.group = group;
    this.eventId = eventId;
    this.field = field;
  }

  public void log(T value) {
    FeatureUsageLogger.log(group, eventId, Map.of(field.getName(), value));
  }
}
