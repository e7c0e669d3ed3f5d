package com.intellij.ide.remote.proxy;

public class BannerAction {
  public Object getAction() { return null; }
  public Object getTitle() { return null; }
}
