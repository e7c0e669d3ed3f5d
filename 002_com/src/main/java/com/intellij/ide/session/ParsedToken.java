package com.intellij.ide.session;

public class ParsedToken extends com.intellij.ide.dialog.ModelHolder {
  /**
   * All five arguments are dropped, so the token holds nothing.
   */
  public ParsedToken(Object p0, Object p1, Object p2, Object p3, Object p4) {}
}
