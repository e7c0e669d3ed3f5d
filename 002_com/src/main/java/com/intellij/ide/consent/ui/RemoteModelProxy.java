package com.intellij.ide.consent.ui;

public class RemoteModelProxy {
  /**
   * Discards the key, the flag and all three objects, so instances hold nothing.
   */
  public RemoteModelProxy(long p0, Object p1, Object p2, boolean p3, Object p4) {}
}
