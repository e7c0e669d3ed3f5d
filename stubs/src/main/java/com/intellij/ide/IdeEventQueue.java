// Stand-in for the host's IdeEventQueue: only the members this project calls.
package com.intellij.ide;

import java.awt.AWTEvent;
import java.awt.Component;

/** Hands an event to the component it is for. */
public class IdeEventQueue {
  private static final IdeEventQueue instance = new IdeEventQueue();

  public static IdeEventQueue getInstance() {
    return instance;
  }

  public void dispatchEvent(AWTEvent event) {
    if (event.getSource() instanceof Component component) component.dispatchEvent(event);
  }
}
