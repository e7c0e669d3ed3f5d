package com.intellij.ide.license.ui;

public class BasePanel2<T> {
  public BasePanel2(long p0, Object p1, Object p2) {}
  public void onInit(long p0) {}
  public void removeNotify() {}
  public void dispatchEvent(short p0, long p1) {}
}
