// Stand-in for the host's com.intellij.openapi.util.Pair: only the members this project calls.
package com.intellij.openapi.util;

public class Pair<T0, T1> {
  public Object first;
  public Object second;
  public Pair(Object p0, Object p1, Object p2) {}
}
