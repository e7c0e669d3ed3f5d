// Stand-in for the host's com.intellij.ide.AppLifecycleListener: only the members this project calls.
package com.intellij.ide;

public class AppLifecycleListener {
  public static final AppLifecycleListener TOPIC = null;
}
