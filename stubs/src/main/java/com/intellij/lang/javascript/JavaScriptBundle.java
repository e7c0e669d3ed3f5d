// Stand-in for the host's JavaScriptBundle: the host's message texts can't be had, so a message is its key.
package com.intellij.lang.javascript;

public final class JavaScriptBundle {
  private JavaScriptBundle() { }

  public static String message(String key, Object... params) {
    return key;
  }
}
