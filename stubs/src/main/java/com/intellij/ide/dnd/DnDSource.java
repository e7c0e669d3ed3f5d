// Stand-in for the host's DnDSource: only the members this project calls.
package com.intellij.ide.dnd;

import java.awt.Point;
import java.awt.dnd.DragSourceDropEvent;

/** A component that things can be dragged from. */
public interface DnDSource {
  boolean canStartDragging(DnDAction action, Point dragOrigin);

  DnDDragStartBean startDragging(DnDAction action, Point dragOrigin);

  default void dragDropEnd(DnDEvent event, DragSourceDropEvent dropEvent) { }
}
