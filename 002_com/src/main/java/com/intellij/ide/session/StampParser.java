package com.intellij.ide.session;

public class StampParser {
  /**
   * The argument is dropped, so the parser holds no input.
   */
  public StampParser(Object p0) {}
}
