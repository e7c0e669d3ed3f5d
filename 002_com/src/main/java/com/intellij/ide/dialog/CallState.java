package com.intellij.ide.dialog;

public class CallState {
  /**
   * Both always return zero, so the current and next state never differ.
   */
  public static int currentState() { return 0; }
  public static int nextState() { return 0; }
}
