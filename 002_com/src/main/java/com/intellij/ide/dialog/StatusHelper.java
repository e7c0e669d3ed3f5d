package com.intellij.ide.dialog;

/**
 * Declares no members, so instances carry only their type and identity.
 */
public class StatusHelper {
}
