// Stand-in for the host's com.intellij.ide.gdpr.Consent: only the members this project calls.
package com.intellij.ide.gdpr;

public class Consent {
}
