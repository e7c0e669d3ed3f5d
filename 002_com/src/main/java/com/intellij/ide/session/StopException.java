package com.intellij.ide.session;

/**
 * Unchecked, so it may be thrown from any method without a throws clause.
 */
public class StopException extends RuntimeException {
}
