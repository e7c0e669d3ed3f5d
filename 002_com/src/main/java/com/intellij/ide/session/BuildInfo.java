package com.intellij.ide.session;

public class BuildInfo extends com.intellij.W.G.G {
  /**
   * Drops all nine arguments, so none of them reaches the superclass.
   */
  public BuildInfo(long p0, Object p1, long p2, Object p3, Object p4, int p5, Object p6, Object p7, Object p8) {}
}
