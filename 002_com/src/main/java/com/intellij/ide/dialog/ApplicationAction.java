package com.intellij.ide.dialog;

/**
 * Implementors are activated with the running application and refreshed by a short and a long
 * value.
 */
public interface ApplicationAction {
  void activate(com.intellij.openapi.application.Application p0);
  void refreshLicense(short p0, long p1);
}
