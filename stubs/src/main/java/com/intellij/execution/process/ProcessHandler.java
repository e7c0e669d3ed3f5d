// Stand-in for the host's ProcessHandler: a started process, run to its end by the stand-in's process runner.
package com.intellij.execution.process;

public abstract class ProcessHandler {
  /** Waits for the process to end, at most the given time, and gives its output. */
  protected abstract ProcessOutput waitForOutput(int timeoutMillis);
}
