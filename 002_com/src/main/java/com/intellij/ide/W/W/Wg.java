package com.intellij.ide.W.W;

import com.intellij.openapi.application.Application;

/** A callback run with the application once it is ready. */
public interface Wg {
  void W(Application application);
}
