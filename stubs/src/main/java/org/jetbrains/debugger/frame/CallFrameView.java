// Stand-in for the host's CallFrameView: a stack frame of the debugger's views over a VM call frame.
package org.jetbrains.debugger.frame;

import com.intellij.xdebugger.frame.XStackFrame;
import org.jetbrains.concurrency.Promise;
import org.jetbrains.debugger.CallFrame;
import org.jetbrains.debugger.DebuggerViewSupport;
import org.jetbrains.debugger.MemberFilter;
import org.jetbrains.debugger.Scope;
import org.jetbrains.debugger.Script;
import org.jetbrains.debugger.VariableContext;

public abstract class CallFrameView extends XStackFrame implements VariableContext {
  private final CallFrame callFrame;
  private final DebuggerViewSupport viewSupport;
  private final Script script;

  protected CallFrameView(CallFrame callFrame, DebuggerViewSupport viewSupport, Script script) {
    this.callFrame = callFrame;
    this.viewSupport = viewSupport;
    this.script = script;
  }

  public CallFrame getCallFrame() {
    return callFrame;
  }

  public Script getScript() {
    return script;
  }

  @Override
  public DebuggerViewSupport getViewSupport() {
    return viewSupport;
  }

  public abstract Promise<MemberFilter> getMemberFilter(Scope scope);
}
