package com.intellij.ide.remote.proxy;

/**
 * Declares no members, so instances carry only their type and identity.
 */
public class OptionItem {
}
