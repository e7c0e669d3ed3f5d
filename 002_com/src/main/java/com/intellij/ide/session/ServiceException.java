package com.intellij.ide.session;

/**
 * Declares nothing of its own and shares CallException's type.
 */
public class ServiceException extends com.intellij.ide.session.CallException {
}
