// Stand-in for the host's ApplicationManager: only the members this project calls.
package com.intellij.openapi.application;

import com.intellij.openapi.application.impl.ApplicationImpl;

public final class ApplicationManager {
  private static volatile Application application;

  private ApplicationManager() { }

  public static Application getApplication() {
    Application result = application;
    if (result == null) {
      synchronized (ApplicationManager.class) {
        // Made on first use here; the host's can give null.
        if (application == null) application = new ApplicationImpl();
        result = application;
      }
    }
    return result;
  }
}
