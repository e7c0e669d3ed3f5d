// Stand-in for the host's com.intellij.util.system.OS: only the members this project calls.
package com.intellij.util.system;

public class OS {
  public static final OS CURRENT = null;
  public Object ordinal() { return null; }
}
