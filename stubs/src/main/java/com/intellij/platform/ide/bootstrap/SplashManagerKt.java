// Stand-in for the host's com.intellij.platform.ide.bootstrap.SplashManagerKt: the stand-in host shows no splash.
package com.intellij.platform.ide.bootstrap;

import java.awt.Window;

public class SplashManagerKt {
  public static void hideSplash() {}

  public static void hideSplashBeforeShow(Window window) {}
}
