// Stand-in for the host's ProcessWithCmdLine: a started process with its command line.
package com.intellij.javascript.nodejs.execution;

import com.intellij.execution.process.ProcessHandler;

public final class ProcessWithCmdLine {
  private final ProcessHandler processHandler;
  private final String commandLinePresentation;

  public ProcessWithCmdLine(ProcessHandler processHandler, String commandLinePresentation) {
    this.processHandler = processHandler;
    this.commandLinePresentation = commandLinePresentation;
  }

  public ProcessHandler getProcessHandler() {
    return processHandler;
  }

  public String getCommandLinePresentation() {
    return commandLinePresentation;
  }
}
