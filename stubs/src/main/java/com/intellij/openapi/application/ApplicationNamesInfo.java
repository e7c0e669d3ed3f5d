// Stand-in for the host's com.intellij.openapi.application.ApplicationNamesInfo: only the members this project calls.
package com.intellij.openapi.application;

import java.util.Locale;

/** The product's names; the stand-in host's product is named in a system property, "host" by default. */
public class ApplicationNamesInfo {
  private static final ApplicationNamesInfo instance = new ApplicationNamesInfo();

  public static ApplicationNamesInfo getInstance() {
    return instance;
  }

  public String getProductName() {
    return System.getProperty("host.product.name", "host");
  }

  public String getLowercaseProductName() {
    return getProductName().toLowerCase(Locale.ROOT);
  }
}
