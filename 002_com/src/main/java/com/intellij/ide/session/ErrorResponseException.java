package com.intellij.ide.session;

public class ErrorResponseException {
  public String getMessage() { return null; }
}
