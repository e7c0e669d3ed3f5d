// Stand-in for the host's MacUtil: only the members this project calls.
package com.intellij.ui.mac.foundation;

public final class MacUtil {
  /** Keeps the machine from idling for the reason; the stand-in does nothing and returns the no-op that ends it. */
  public static Runnable wakeUpNeo(String reason) {
    return () -> {};
  }
}
