// Stand-in for the host's EventLogGroup: only the members this project calls.
package com.intellij.internal.statistic.eventLog;

import com.intellij.internal.statistic.eventLog.events.EventField;
import com.intellij.internal.statistic.eventLog.events.EventId1;

/** A named, versioned group of usage events. */
public class EventLogGroup {
  private final String id;
  private final int version;

  public EventLogGroup(String id, int version) {
    this.id = id;
    this.version = version;
  }

  public String getId() {
    return id;
  }

  public int getVersion() {
    return version;
  }

  public <T> EventId1<T> registerEvent(String eventId, EventField<T> field) {
    return new EventId1<>(this, eventId, field);
  }
}
