package com.intellij.W.G;

public class c extends G {
  public Object G(long p0) { return null; }
  public Object W_3(long p0) { return null; }
  public Object c(short p0, long p1) { return null; }
  public Object W_4(short p0, long p1) { return null; }
  public Object c(long p0) { return null; }
  public Object Q(long p0) { return null; }
  public Object Q_3(long p0) { return null; }
  public boolean s(long p0) { return false; }
  public boolean W(short p0, boolean p1, long p2) { return false; }
  public boolean G(short p0, long p1) { return false; }
  public boolean c_3(long p0) { return false; }
  public boolean v(long p0) { return false; }
  public boolean Q(short p0, long p1) { return false; }
  public boolean o(long p0) { return false; }
  public boolean W(short p0, long p1) { return false; }
  public int W_5(long p0) { return 0; }
}
