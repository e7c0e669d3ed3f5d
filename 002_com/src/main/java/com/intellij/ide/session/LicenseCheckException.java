package com.intellij.ide.session;

public class LicenseCheckException extends RuntimeException {
  /**
   * The argument is dropped, so getMessage and getCause both return null.
   */
  public LicenseCheckException(Object p0) {}
}
