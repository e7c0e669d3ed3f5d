package com.intellij.ide.W.G;

public class cC {
  public Object v(short p0, long p1) { return null; }
  public com.intellij.ide.W.A W_12(short p0, long p1) { return null; }
  public com.intellij.ide.W.H W_8(long p0) { return null; }
  public Object W_9(long p0) { return null; }
  public com.intellij.ide.W.p W_11(long p0) { return null; }
  public Object W(long p0, com.intellij.ide.W.K p1) { return null; }
  public Object G_3(long p0) { return null; }
  public Object Q_3(long p0) { return null; }
  public Object W_13(long p0) { return null; }
  public Object c_3(long p0) { return null; }
}
