// Stand-in for the host's com.intellij.ide.gdpr.EndUserAgreement: only the members this project calls.
package com.intellij.ide.gdpr;

public class EndUserAgreement {
  public static com.intellij.ide.gdpr.Version getAcceptedVersion(Object p0) { return null; }
  public static void updateContent(Object p0, Object p1) {}
}
