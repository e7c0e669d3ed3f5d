// Stand-in for the host's StringEventField: only the members this project calls.
package com.intellij.internal.statistic.eventLog.events;

import java.util.List;

/** A string value whose allowed forms the validation rules name (the stand-in host checks none). */
public abstract class StringEventField extends EventField<String> {
  protected StringEventField(String name) {
    super(name);
  }

  public abstract List<String> getValidationRule();
}
