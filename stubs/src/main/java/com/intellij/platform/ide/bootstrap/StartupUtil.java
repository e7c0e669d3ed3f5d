// Stand-in for the host's com.intellij.platform.ide.bootstrap.StartupUtil: only the members this project calls.
package com.intellij.platform.ide.bootstrap;

public class StartupUtil {
  public static kotlinx.coroutines.CompletableDeferred isInitialStart;
}
