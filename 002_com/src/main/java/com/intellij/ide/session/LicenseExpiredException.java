package com.intellij.ide.session;

/**
 * Unchecked, so methods may throw it without declaring it.
 */
public class LicenseExpiredException extends RuntimeException {
}
