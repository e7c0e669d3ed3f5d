package com.jetbrains.crypto;

public class FieldDescriptor {
  /**
   * Both getters return null for any key, and the constructor keeps nothing.
   */
  public java.lang.reflect.Method getGetter(short p0, long p1) { return null; }
  public String getName(short p0, long p1) { return null; }
  public FieldDescriptor(long p0, Object p1, Object p2, Object p3, Object p4) {}
}
