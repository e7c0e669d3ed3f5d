// Stand-in for the host's XDebugSession: only the members this project calls.
package com.intellij.xdebugger;

import com.intellij.openapi.actionSystem.DataKey;
import com.intellij.openapi.project.Project;
import com.intellij.xdebugger.frame.XStackFrame;

public interface XDebugSession {
  DataKey<XDebugSession> DATA_KEY = DataKey.create("XDebugSessionTab.XDebugSession");

  Project getProject();

  XDebugProcess getDebugProcess();

  XStackFrame getCurrentStackFrame();

  XSourcePosition getCurrentPosition();

  void addSessionListener(XDebugSessionListener listener);

  void rebuildViews();
}
