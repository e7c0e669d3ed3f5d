// Stand-in for the host's DnDTarget: only the members this project calls.
package com.intellij.ide.dnd;

/** A component that things can be dropped on. */
public interface DnDTarget {
  /** True where the event's object may be dropped where it is. */
  boolean update(DnDEvent event);

  void drop(DnDEvent event);
}
