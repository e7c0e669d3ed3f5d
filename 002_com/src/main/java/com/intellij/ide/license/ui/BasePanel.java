package com.intellij.ide.license.ui;

public class BasePanel<T> {
  public BasePanel(Object p0, Object p1) {}
  public void initLayout(long p0) {}
}
