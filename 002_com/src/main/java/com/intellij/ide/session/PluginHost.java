package com.intellij.ide.session;

/**
 * Declares no members, so instances differ from each other only by identity.
 */
public class PluginHost {
}
