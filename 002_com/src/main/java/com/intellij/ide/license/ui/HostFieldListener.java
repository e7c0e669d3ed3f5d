package com.intellij.ide.license.ui;

public class HostFieldListener {
  public HostFieldListener(Object p0) {}
}
