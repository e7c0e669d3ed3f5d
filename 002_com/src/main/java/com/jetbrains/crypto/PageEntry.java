package com.jetbrains.crypto;

public class PageEntry {
  /**
   * Keeps none of its four arguments, so it holds nothing.
   */
  public PageEntry(Object p0, Object p1, Object p2, Object p3) {}
}
