package com.intellij.ide.eventstats;

/**
 * Declares no members, so instances differ from each other only by identity.
 */
public class EventLogProxy {
}
