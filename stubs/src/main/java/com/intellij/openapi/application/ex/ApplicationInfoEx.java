// Stand-in for the host's com.intellij.openapi.application.ex.ApplicationInfoEx: only the members this project calls.
package com.intellij.openapi.application.ex;

import com.intellij.openapi.application.ApplicationInfo;

/** The host's product information with its release details. */
public abstract class ApplicationInfoEx extends ApplicationInfo {
  public abstract boolean isEAP();

  public abstract String getSubscriptionFormId();

  public abstract boolean areSubscriptionTipsAvailable();
}
