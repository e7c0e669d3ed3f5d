// Stand-in for the host's usage-statistics event logger: keeps the logged events in memory, sends nothing.
package com.intellij.internal.statistic.eventLog;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FeatureUsageLogger {
  public record Event(String groupId, int groupVersion, String eventId, Map<String, Object> data) { }

  private static final List<Event> events = new CopyOnWriteArrayList<>();

  private FeatureUsageLogger() { }

  public static void log(EventLogGroup group, String eventId, Map<String, Object> data) {
    events.add(new Event(group.getId(), group.getVersion(), eventId, Map.copyOf(data)));
  }

  /** The events logged so far, oldest first. */
  public static List<Event> getLoggedEvents() {
    return List.copyOf(events);
  }
}
