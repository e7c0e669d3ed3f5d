package com.intellij.ide.client.message;

public class DialogMessage {
  public DialogMessage(long p0, Object p1) {}
}
