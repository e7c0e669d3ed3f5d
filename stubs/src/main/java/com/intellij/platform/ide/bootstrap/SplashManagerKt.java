// Stand-in for the host's com.intellij.platform.ide.bootstrap.SplashManagerKt: only the members this project calls.
package com.intellij.platform.ide.bootstrap;

public class SplashManagerKt {
  public static void hideSplash() {}
}
