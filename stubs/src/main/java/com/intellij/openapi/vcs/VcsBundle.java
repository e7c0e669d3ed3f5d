// Stand-in for the host's VcsBundle: only the members this project calls.
package com.intellij.openapi.vcs;

/** The version-control messages: the stand-in host has no texts, so a message is its key. */
public final class VcsBundle {
  public static String message(String key, Object... params) {
    return key;
  }
}
