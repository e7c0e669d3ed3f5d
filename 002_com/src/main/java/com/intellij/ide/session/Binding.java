package com.intellij.ide.session;

/**
 * Every method returns a boolean, and the order of key and name differs from one method to the
 * next.
 */
public interface Binding {
  boolean invokeMethod(long p0, String p1, String p2);
  boolean increment(String p0, long p1);
  boolean decrement(long p0, String p1);
  boolean canAcquire(String p0, long p1);
  boolean release(long p0, String p1);
}
