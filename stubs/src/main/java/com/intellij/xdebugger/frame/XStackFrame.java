// Stand-in for the host's XStackFrame: only the members this project calls.
package com.intellij.xdebugger.frame;

import com.intellij.xdebugger.XSourcePosition;

public abstract class XStackFrame {
  public XSourcePosition getSourcePosition() {
    return null;
  }
}
