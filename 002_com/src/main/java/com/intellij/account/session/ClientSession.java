package com.intellij.account.session;

public class ClientSession extends com.intellij.ide.session.ActionState {
}
