package com.intellij.ide.consent;

/** The consent service; the consent panel only checks that there is one. */
public class ConsentSupport {
  private static final ConsentSupport instance = new ConsentSupport();

  public static ConsentSupport getInstance() { return instance; }
}
