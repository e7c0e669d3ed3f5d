// Stand-in for the host's com.intellij.util.ui.EdtInvocationManager: only the members this project calls.
package com.intellij.util.ui;

public class EdtInvocationManager {
  public static Object invokeAndWaitIfNeeded(Object p0) { return null; }
}
