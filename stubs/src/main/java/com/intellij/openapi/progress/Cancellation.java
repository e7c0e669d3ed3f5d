// Stand-in for the host's Cancellation: only the members this project calls.
package com.intellij.openapi.progress;

import com.intellij.openapi.application.AccessToken;

public final class Cancellation {
  private Cancellation() { }

  /** The stand-in host has no cancellation checks to hold off: the section is a no-op token. */
  public static AccessToken withNonCancelableSection() {
    return AccessToken.EMPTY_ACCESS_TOKEN;
  }
}
