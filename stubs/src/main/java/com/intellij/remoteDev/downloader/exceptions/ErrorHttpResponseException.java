// Stand-in for the host's ErrorHttpResponseException: only the members this project calls.
package com.intellij.remoteDev.downloader.exceptions;

/** A server answered with an HTTP error status. */
public class ErrorHttpResponseException extends Exception {
  private final int responseCode;
  private final String presentableMessage;

  public ErrorHttpResponseException(String presentableMessage, int responseCode) {
    super(presentableMessage);
    this.responseCode = responseCode;
    this.presentableMessage = presentableMessage;
  }

  public int getResponseCode() {
    return responseCode;
  }

  public String getPresentableMessage() {
    return presentableMessage;
  }
}
