// Stand-in for the host's debugger VariableContext: only the members this project calls.
package org.jetbrains.debugger;

public interface VariableContext {
  EvaluateContext getEvaluateContext();

  DebuggerViewSupport getViewSupport();
}
