package com.intellij.ide.session;

public class CallbackRunner {
  public CallbackRunner(Object p0, Object p1) {}
}
