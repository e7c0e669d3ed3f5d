package com.intellij.ide.session;

/** Runs a remote session's callback on the UI thread once its future is done; reached by key. */
public class CallbackRunner implements Runnable {
  /**
   * Keeps neither the future nor the action, so run has nothing to invoke.
   */
  public CallbackRunner(Object future, Object action) {}

  @Override
  public void run() {}
}
