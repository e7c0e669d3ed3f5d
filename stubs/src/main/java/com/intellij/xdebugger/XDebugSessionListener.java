// Stand-in for the host's XDebugSessionListener: only the members this project calls.
package com.intellij.xdebugger;

public interface XDebugSessionListener {
  default void sessionPaused() { }

  default void sessionResumed() { }

  default void sessionStopped() { }

  default void stackFrameChanged() { }
}
