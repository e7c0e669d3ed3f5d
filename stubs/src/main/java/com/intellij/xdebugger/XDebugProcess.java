// Stand-in for the host's XDebugProcess: only the members this project calls.
package com.intellij.xdebugger;

import com.intellij.xdebugger.evaluation.XDebuggerEvaluator;

public abstract class XDebugProcess {
  private final XDebugSession session;

  protected XDebugProcess(XDebugSession session) {
    this.session = session;
  }

  public final XDebugSession getSession() {
    return session;
  }

  public XDebuggerEvaluator getEvaluator() {
    return null;
  }
}
