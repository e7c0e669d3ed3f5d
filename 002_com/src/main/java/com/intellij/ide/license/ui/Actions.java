package com.intellij.ide.license.ui;

/**
 * Declares no members, so instances differ from each other only by identity.
 */
public class Actions {
}
