// Stand-in for the host's BaseConsoleExecuteActionHandler: runs the text typed into a language console.
package com.intellij.execution.console;

public abstract class BaseConsoleExecuteActionHandler {
  private final boolean preserveMarkup;

  protected BaseConsoleExecuteActionHandler(boolean preserveMarkup) {
    this.preserveMarkup = preserveMarkup;
  }

  public boolean isEmptyCommandExecutionAllowed() {
    return true;
  }

  protected void beforeExecution(LanguageConsoleView consoleView) { }

  public void runExecuteAction(LanguageConsoleView consoleView) {
    // Unlike the host, nothing is run or added to history.
    beforeExecution(consoleView);
  }
}
