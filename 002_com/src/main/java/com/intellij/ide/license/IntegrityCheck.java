package com.intellij.ide.license;

public class IntegrityCheck {
  /**
   * Returns normally for any argument, and neither throws nor records anything.
   */
  public static void run(Object p0) {}
}
