// Stand-in for the host's com.intellij.openapi.application.ex.ApplicationInfoEx: only the members this project calls.
package com.intellij.openapi.application.ex;

public class ApplicationInfoEx {
  public Object areSubscriptionTipsAvailable() { return null; }
  public Object getBuildTime() { return null; }
  public java.util.Calendar getMajorReleaseBuildDate() { return null; }
  public boolean getSubscriptionFormId() { return false; }
  public Object isEAP() { return null; }
}
