package com.intellij.ide.remote.proxy;

public class ValueHolder<T> {
  public ValueHolder(Object p0) {}
}
