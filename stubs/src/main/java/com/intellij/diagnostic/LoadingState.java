// Stand-in for the host's com.intellij.diagnostic.LoadingState: only the members this project calls.
package com.intellij.diagnostic;

import com.intellij.openapi.application.ApplicationManager;

/** The application's start-up stages; the stand-in host is ready once its application exists. */
public enum LoadingState {
  APP_READY;

  public boolean isOccurred() {
    return ApplicationManager.getApplication() != null;
  }
}
