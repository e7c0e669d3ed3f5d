package com.intellij.ide.session;

/**
 * Declares nothing of its own and shares CallException's type.
 */
public class TimeoutException extends com.intellij.ide.session.CallException {
}
