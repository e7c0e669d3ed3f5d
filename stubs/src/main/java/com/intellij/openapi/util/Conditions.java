// Stand-in for the host's Conditions: only the members this project calls.
package com.intellij.openapi.util;

public final class Conditions {
  private Conditions() { }

  public static <T> Condition<T> alwaysFalse() {
    return t -> false;
  }
}
