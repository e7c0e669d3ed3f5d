package com.intellij.ide.session;

public interface Binding {
  Object invokeMethod(long p0, String p1, String p2);
  Object increment(String p0, long p1);
  Object decrement(long p0, String p1);
  Object canAcquire(String p0, long p1);
  Object release(long p0, String p1);
}
