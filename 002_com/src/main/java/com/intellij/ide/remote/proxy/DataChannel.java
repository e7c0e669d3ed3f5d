package com.intellij.ide.remote.proxy;

/**
 * Methods return nothing, so outcomes must reach callers by other means.
 */
public interface DataChannel {
  void invokeFieldMethod(short p0, long p1);
  void refreshStatic(long p0);
  void notifyTarget(long p0);
  void browseAsync(long p0);
  void openExternal(long p0);
}
