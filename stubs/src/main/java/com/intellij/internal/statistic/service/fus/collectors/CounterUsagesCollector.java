// Stand-in for the host's CounterUsagesCollector (extension point com.intellij.statistics.counterUsagesCollector): only the members this project calls.
package com.intellij.internal.statistic.service.fus.collectors;

import com.intellij.internal.statistic.eventLog.EventLogGroup;

public abstract class CounterUsagesCollector {
  public abstract EventLogGroup getGroup();
}
