// Stand-in for the host's DnDNativeTarget: only the members this project calls.
package com.intellij.ide.dnd;

import java.awt.datatransfer.Transferable;

/** A drop target for things dragged in from outside the host. */
public interface DnDNativeTarget extends DnDTarget {
  /** What a drag from outside carries. */
  final class EventInfo {
    private final Transferable transferable;

    public EventInfo(Transferable transferable) {
      this.transferable = transferable;
    }

    public Transferable getTransferable() {
      return transferable;
    }
  }
}
