// Stand-in for the host's EventField: only the members this project calls.
package com.intellij.internal.statistic.eventLog.events;

/** A named value of a usage event. */
public abstract class EventField<T> {
  private final String name;

  protected EventField(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }
}
