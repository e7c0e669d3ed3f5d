package com.intellij.account.session;

/** A session with the account service. */
public interface ClientSession {
}
