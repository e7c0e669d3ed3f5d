// Stand-in for the host's ApplicationInfoImpl: only the members this project calls.
package com.intellij.openapi.application.impl;

import com.intellij.openapi.application.ex.ApplicationInfoEx;
import java.util.Calendar;

/**
 * The host's product information; the stand-in host is a release build, not an early-access one, built when this
 * class is first loaded, with no subscription form.
 */
public class ApplicationInfoImpl extends ApplicationInfoEx {
  private static final ApplicationInfoImpl instance = new ApplicationInfoImpl();
  private final Calendar buildTime = Calendar.getInstance();

  public static ApplicationInfoImpl getShadowInstance() {
    return instance;
  }

  @Override
  public boolean isEAP() {
    return false;
  }

  @Override
  public Calendar getBuildTime() {
    return (Calendar) buildTime.clone();
  }

  @Override
  public Calendar getMajorReleaseBuildDate() {
    return getBuildTime();
  }

  @Override
  public String getSubscriptionFormId() {
    return null;
  }

  @Override
  public boolean areSubscriptionTipsAvailable() {
    return false;
  }
  public String getVersionName() {
    return "";
  }
}
