// Stand-in for the host's ValidationInfo: only the members this project calls.
package com.intellij.openapi.ui;

/** A message that an input is not valid. */
public class ValidationInfo {
  public final String message;

  public ValidationInfo(String message) {
    this.message = message;
  }
}
