// Stand-in for the host's IdeMouseInfoPeer: only the members this project calls.
package com.intellij.platform.impl.toolkit;

import java.awt.Component;

public class IdeMouseInfoPeer {
  /** The component under a client's mouse: the stand-in host tracks no client mouse, so none. */
  public static Component getComponentUnderCursor() {
    return null;
  }
}
