package com.jetbrains.ls.responses;

/** A licence-server response: its answer code. */
public abstract class AbstractFloatingResponse {
  private ResponseCode responseCode;

  /**
   * Can be null: nothing in this class assigns the field.
   */
  public ResponseCode getResponseCode() {
    return responseCode;
  }
}
