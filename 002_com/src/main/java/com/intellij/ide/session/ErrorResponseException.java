package com.intellij.ide.session;

public class ErrorResponseException extends com.intellij.ide.session.CallException {
  /**
   * Returns null for every instance.
   */
  public String getMessage() { return null; }
}
