// Stand-in for the host's com.intellij.ui.scale.ScaleContext: only the members this project calls.
package com.intellij.ui.scale;

public class ScaleContext {
  public static Object create() { return null; }
  public static Object create(Object p0) { return null; }
}
