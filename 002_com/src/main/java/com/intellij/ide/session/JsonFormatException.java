package com.intellij.ide.session;

public class JsonFormatException extends RuntimeException {
  /**
   * The argument is dropped, so getMessage and getCause both return null.
   */
  public JsonFormatException(Object p0) {}
}
