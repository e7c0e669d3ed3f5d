// Stand-in for the host's ProcessOutput: what a process printed and how it ended.
package com.intellij.execution.process;

public class ProcessOutput {
  private final String stdout;
  private final String stderr;
  private final int exitCode;
  private final boolean timeout;
  private final boolean cancelled;

  public ProcessOutput(String stdout, String stderr, int exitCode, boolean timeout, boolean cancelled) {
    this.stdout = stdout;
    this.stderr = stderr;
    this.exitCode = exitCode;
    this.timeout = timeout;
    this.cancelled = cancelled;
  }

  public String getStdout() {
    return stdout;
  }

  public String getStderr() {
    return stderr;
  }

  public int getExitCode() {
    return exitCode;
  }

  public boolean isTimeout() {
    return timeout;
  }

  public boolean isCancelled() {
    return cancelled;
  }

  @Override
  public String toString() {
    return "{exitCode=" + exitCode + ", timeout=" + timeout + ", cancelled=" + cancelled + ", stdout=" + stdout + ", stderr=" + stderr + "}";
  }
}
