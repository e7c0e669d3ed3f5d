package com.intellij.ide.remote.proxy;

public class RemoteItem {
  public Object connect() { return null; }
}
