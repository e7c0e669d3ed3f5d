package com.intellij.ide.coroutines;

public class ClientResult {
  public ClientResult(Object p0, short p1, Object p2) {}
  public ClientResult(Object p0, Object p1, long p2, boolean p3, Object p4) {}
}
