// Stand-in for the host's DnDEvent: only the members this project calls.
package com.intellij.ide.dnd;

import java.awt.Point;

/** A drag over or a drop on a component: what is dragged, the action and where it is. */
public interface DnDEvent {
  Object getAttachedObject();

  DnDAction getAction();

  Point getPoint();
}
