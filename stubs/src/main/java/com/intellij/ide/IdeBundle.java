// Stand-in for the host's IdeBundle: the host's message texts can't be had, so a message is its key.
package com.intellij.ide;

public final class IdeBundle {
  private IdeBundle() { }

  public static String message(String key, Object... params) {
    return key;
  }
}
