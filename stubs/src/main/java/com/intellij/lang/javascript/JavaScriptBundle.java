// Stand-in for the host's JavaScriptBundle: the host's message texts can't be had, so a message is its key followed by its parameters.
package com.intellij.lang.javascript;

public final class JavaScriptBundle {
  private JavaScriptBundle() { }

  public static String message(String key, Object... params) {
    StringBuilder message = new StringBuilder(key);
    for (Object param : params) message.append(' ').append(param);
    return message.toString();
  }
}
