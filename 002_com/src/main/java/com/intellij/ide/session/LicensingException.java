package com.intellij.ide.session;

/**
 * Unchecked, with no message or cause unless a subclass adds one.
 */
public class LicensingException extends RuntimeException {
}
