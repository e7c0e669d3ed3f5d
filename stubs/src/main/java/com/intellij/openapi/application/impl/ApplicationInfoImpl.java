// Stand-in for the host's com.intellij.openapi.application.impl.ApplicationInfoImpl: only the members this project calls.
package com.intellij.openapi.application.impl;

public class ApplicationInfoImpl {
  public static Object getShadowInstance() { return null; }
}
