// Stand-in for the host's CliResult: only the members this project calls.
package com.intellij.ide;

/** The outcome of a command line handed to a running host: an exit code and a message. */
public final class CliResult {
  public static final CliResult OK = new CliResult(0, null);

  private final int returnCode;
  private final String message;

  public CliResult(int returnCode, String message) {
    this.returnCode = returnCode;
    this.message = message;
  }

  public int getReturnCode() {
    return returnCode;
  }

  public String getMessage() {
    return message;
  }
}
