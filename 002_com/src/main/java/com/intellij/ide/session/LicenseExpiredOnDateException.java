package com.intellij.ide.session;

public class LicenseExpiredOnDateException extends RuntimeException {
  /**
   * Both arguments are dropped, so the message and cause stay null.
   */
  public LicenseExpiredOnDateException(Object p0, Object p1) {}
}
