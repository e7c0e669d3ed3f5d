package com.intellij.ide.session;

public class CountdownNotice extends com.intellij.ide.session.LicenseNotice {
  /**
   * The int and both objects are dropped, so the notice holds nothing.
   */
  public CountdownNotice(Object p0, int p1, Object p2) {}
}
