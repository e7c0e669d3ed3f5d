package com.intellij.ide.remote.proxy;

public interface DataChannel {
  Object invokeFieldMethod(short p0, long p1);
  Object refreshStatic(long p0);
  Object notifyTarget(long p0);
  Object browseAsync(long p0);
  Object openExternal(long p0);
}
