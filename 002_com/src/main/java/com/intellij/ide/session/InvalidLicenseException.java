package com.intellij.ide.session;

public class InvalidLicenseException extends RuntimeException {
  /**
   * The argument is dropped, so getMessage and getCause both return null.
   */
  public InvalidLicenseException(Object p0) {}
}
