package com.intellij.ide.remote.proxy;

public class RemoteSessionHandler {
  /**
   * Keeps none of its arguments, and refresh does nothing for any key.
   */
  public RemoteSessionHandler(Object p0, Object p1, long p2, Object p3) {}
  public void refresh(short p0, long p1) {}
}
