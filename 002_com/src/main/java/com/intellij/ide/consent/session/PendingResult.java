package com.intellij.ide.consent.session;

public class PendingResult {
}
