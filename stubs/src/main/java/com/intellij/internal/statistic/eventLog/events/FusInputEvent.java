// Stand-in for the host's FusInputEvent: the input event behind a logged action; the stand-in host logs none.
package com.intellij.internal.statistic.eventLog.events;

import java.awt.event.ActionEvent;

public class FusInputEvent {
  public static FusInputEvent from(ActionEvent event) {
    return null;
  }
}
