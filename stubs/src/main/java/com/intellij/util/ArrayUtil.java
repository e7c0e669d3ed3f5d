// Stand-in for the host's ArrayUtil: only the members this project calls.
package com.intellij.util;

import java.util.Objects;

public final class ArrayUtil {
  private ArrayUtil() { }

  @SafeVarargs
  public static <T> boolean contains(T o, T... objects) {
    for (T t : objects) {
      if (Objects.equals(o, t)) return true;
    }
    return false;
  }
}
