package com.intellij.ide.session;

public class TypedNotice extends com.intellij.ide.session.LicenseNotice {
  /**
   * The int and both objects are dropped, so the notice holds nothing.
   */
  public TypedNotice(Object p0, int p1, Object p2) {}
}
