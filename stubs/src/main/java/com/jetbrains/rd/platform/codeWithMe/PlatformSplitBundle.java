// Stand-in for the host's PlatformSplitBundle (remote development): only the members this project calls.
package com.jetbrains.rd.platform.codeWithMe;

/** The split-mode platform's messages: the stand-in host has no texts, so a message is its key. */
public final class PlatformSplitBundle {
  public static String message(String key, Object... params) {
    return key;
  }
}
