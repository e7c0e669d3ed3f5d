package com.intellij.ide.session;

/**
 * Declares nothing of its own and shares TicketException's type.
 */
public class CallException extends com.intellij.ide.session.TicketException {
}
