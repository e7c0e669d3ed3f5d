// Stand-in for the host's com.intellij.ide.gdpr.ConsentOptions: only the members this project calls.
package com.intellij.ide.gdpr;

public class ConsentOptions {
  public static Object condEAPFeedbackConsent() { return null; }
  public static Object getInstance() { return null; }
}
