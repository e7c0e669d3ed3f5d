package com.intellij.ide.coroutines;

/** Flag carrier: a static flag, tested only for being set, that steers the coroutine tasks' flow. */
public final class Flags {
  /**
   * Volatile, so a write made on any thread is seen at once by isSet and isClear.
   */
  private static volatile Object flag;

  private Flags() {
  }

  public static boolean isSet() {
    return flag != null;
  }

  /**
   * Always the negation of isSet.
   */
  public static boolean isClear() {
    return flag == null;
  }
}
