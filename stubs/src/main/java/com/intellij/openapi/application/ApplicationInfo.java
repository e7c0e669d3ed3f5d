// Stand-in for the host's com.intellij.openapi.application.ApplicationInfo: only the members this project calls.
package com.intellij.openapi.application;

import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import java.util.Calendar;

/** The host's product information. */
public abstract class ApplicationInfo {
  public static ApplicationInfo getInstance() {
    return ApplicationInfoImpl.getShadowInstance();
  }

  public abstract Calendar getBuildTime();

  public abstract Calendar getMajorReleaseBuildDate();
}
