// Stand-in for the host's Macro: only the members this project calls.
package com.intellij.ide.macro;

public abstract class Macro {
  public static class ExecutionCancelledException extends Exception {
  }
}
