// Stand-in for the host's CapturingProcessRunner: runs a process to its end and captures its output.
package com.intellij.execution.process;

import com.intellij.openapi.progress.ProgressIndicator;

public class CapturingProcessRunner {
  private final ProcessHandler processHandler;

  public CapturingProcessRunner(ProcessHandler processHandler) {
    this.processHandler = processHandler;
  }

  public ProcessOutput runProcess(ProgressIndicator indicator, int timeoutInMilliseconds) {
    if (indicator.isCanceled()) return new ProcessOutput("", "", -1, false, true);
    return processHandler.waitForOutput(timeoutInMilliseconds);
  }
}
