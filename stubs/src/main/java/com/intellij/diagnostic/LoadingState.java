// Stand-in for the host's com.intellij.diagnostic.LoadingState: only the members this project calls.
package com.intellij.diagnostic;

public class LoadingState {
  public static final LoadingState APP_READY = null;
  public boolean isOccurred() { return false; }
}
