// Stand-in for the host's com.intellij.openapi.application.ApplicationNamesInfo: only the members this project calls.
package com.intellij.openapi.application;

public class ApplicationNamesInfo {
  public static Object getInstance() { return null; }
}
