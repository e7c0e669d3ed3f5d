// Stand-in for the host's ObjectUtils: only the members this project calls.
package com.intellij.util;

public final class ObjectUtils {
  private ObjectUtils() { }

  public static <T> T tryCast(Object obj, Class<T> clazz) {
    return clazz.isInstance(obj) ? clazz.cast(obj) : null;
  }
}
