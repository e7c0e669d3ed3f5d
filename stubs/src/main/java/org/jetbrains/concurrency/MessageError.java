// Stand-in for the host's MessageError (org.jetbrains.concurrency): only the members this project calls.
package org.jetbrains.concurrency;

/** An error whose message is meant for the user, not a fault. */
public class MessageError extends RuntimeException {
  public MessageError(String message) {
    super(message);
  }
}
