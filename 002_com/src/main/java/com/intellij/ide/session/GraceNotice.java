package com.intellij.ide.session;

public class GraceNotice extends com.intellij.ide.session.LicenseNotice {
  /**
   * All three arguments are dropped, so the notice holds nothing.
   */
  public GraceNotice(Object p0, Object p1, Object p2) {}
}
