package com.intellij.ide.session;

public class AbstractNodeCache {
  /**
   * Keeps neither argument, so nothing is cached.
   */
  public AbstractNodeCache(Object p0, Object p1) {}
}
