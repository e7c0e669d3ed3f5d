// Stand-in for the host's com.intellij.util.SVGLoader: only the members this project calls.
package com.intellij.util;

public class SVGLoader {
  public static Object load(Object p0, float p1) { return null; }
}
