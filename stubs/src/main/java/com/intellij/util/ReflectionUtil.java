// Stand-in for the host's com.intellij.util.ReflectionUtil: only the members this project calls.
package com.intellij.util;

public class ReflectionUtil {
  public static Object proxy(Object p0, Object p1, Object p2) { return null; }
}
