// Stand-in for the host's ApplicationInfoImpl: only the members this project calls.
package com.intellij.openapi.application.impl;

/** The host's product information; the stand-in host is a release build, not an early-access one. */
public class ApplicationInfoImpl {
  private static final ApplicationInfoImpl instance = new ApplicationInfoImpl();

  public static ApplicationInfoImpl getShadowInstance() {
    return instance;
  }

  public boolean isEAP() {
    return false;
  }
}
