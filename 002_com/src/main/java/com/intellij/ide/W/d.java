package com.intellij.ide.W;

/** Flag carrier: a static array that callers test against null to steer their flow. */
public class d {
  private static d[] flags;

  public static d[] W() {
    return flags;
  }

  public static void W(d[] value) {
    flags = value;
  }
}
