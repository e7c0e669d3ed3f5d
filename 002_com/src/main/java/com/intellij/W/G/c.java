package com.intellij.W.G;

public class c {
  public Object G(long p0) { return null; }
  public Object W_3(long p0) { return null; }
  public Object c(short p0, long p1) { return null; }
  public Object W_4(short p0, long p1) { return null; }
  public Object s(long p0) { return null; }
  public Object W(short p0, boolean p1, long p2) { return null; }
  public Object c(long p0) { return null; }
  public Object Q(long p0) { return null; }
  public Object G(short p0, long p1) { return null; }
  public Object c_3(long p0) { return null; }
  public Object v(long p0) { return null; }
  public Object Q(short p0, long p1) { return null; }
  public Object o(long p0) { return null; }
  public Object W(short p0, long p1) { return null; }
  public Object W_5(long p0) { return null; }
  public Object Q_3(long p0) { return null; }
}
