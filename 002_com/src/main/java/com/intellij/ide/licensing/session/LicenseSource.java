package com.intellij.ide.licensing.session;

/**
 * Declares no members, so instances carry only their type and identity.
 */
public class LicenseSource {
}
