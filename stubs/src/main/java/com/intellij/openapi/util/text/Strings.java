// Stand-in for the host's com.intellij.openapi.util.text.Strings: only the members this project calls.
package com.intellij.openapi.util.text;

public class Strings {
  public static Object toLowerCase(Object p0) { return null; }
}
