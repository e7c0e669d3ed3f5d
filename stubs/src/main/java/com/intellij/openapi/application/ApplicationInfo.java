// Stand-in for the host's com.intellij.openapi.application.ApplicationInfo: only the members this project calls.
package com.intellij.openapi.application;

public class ApplicationInfo extends com.intellij.openapi.application.ex.ApplicationInfoEx {
  public static Object getInstance() { return null; }
}
