package com.intellij.ide.session;

/**
 * Unchecked, so it need not be declared where it is thrown.
 */
public class ServerCallException extends RuntimeException {
}
