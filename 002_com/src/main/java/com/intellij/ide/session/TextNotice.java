package com.intellij.ide.session;

public class TextNotice extends com.intellij.ide.session.LicenseNotice {
  /**
   * The argument is dropped, so the notice holds no text.
   */
  public TextNotice(Object p0) {}
}
