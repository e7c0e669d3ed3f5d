package com.intellij.ide.W.G;

public class cC {
  public cC(D source, long key) {}
  public com.intellij.ide.W.A W_12(short p0, long p1) { return null; }
  public com.intellij.ide.W.H W_8(long p0) { return null; }
  public Object W_9(long p0) { return null; }
  public com.intellij.ide.W.p W_11(long p0) { return null; }
  public kotlinx.coroutines.Deferred W_13(long p0) { return null; }
  protected boolean v(short p0, long p1) { return false; }
  public void W(long p0, com.intellij.ide.W.K p1) {}
  protected void G_3(long p0) {}
  protected void Q_3(long p0) {}
  protected void c_3(long p0) {}
}
