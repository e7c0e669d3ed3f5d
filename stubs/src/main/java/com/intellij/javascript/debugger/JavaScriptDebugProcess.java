// Stand-in for the host's JavaScript debug process (a debugger of a running VM, which can't be had here): only the members this project calls, with plain bodies.
package com.intellij.javascript.debugger;

import com.intellij.execution.console.LanguageConsoleView;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.Url;
import com.intellij.xdebugger.XDebugProcess;
import com.intellij.xdebugger.XDebugSession;
import org.jetbrains.debugger.DebuggerViewSupport;
import org.jetbrains.debugger.Vm;
import org.jetbrains.debugger.connection.VmConnection;

public abstract class JavaScriptDebugProcess<C extends VmConnection<?>> extends XDebugProcess implements DebuggerViewSupport {
  private final C connection;
  private final GlobalEvaluator globalEvaluator = new GlobalEvaluator();

  protected JavaScriptDebugProcess(XDebugSession session, C connection) {
    super(session);
    this.connection = connection;
  }

  public C getConnection() {
    return connection;
  }

  public Vm getActiveOrMainVm() {
    return connection.getVm();
  }

  /** Commands can be sent while there is a VM. */
  public boolean checkCanPerformCommands() {
    return getActiveOrMainVm() != null;
  }

  public GlobalEvaluator getGlobalEvaluator() {
    return globalEvaluator;
  }

  public abstract ScriptFileFinder getFinder();

  public VirtualFile findFile(Url url) {
    return null;
  }

  public LanguageConsoleView getJSConsoleView(boolean create) {
    return null;
  }
}
