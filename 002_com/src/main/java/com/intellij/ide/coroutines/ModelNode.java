package com.intellij.ide.coroutines;

/**
 * Declares no members, so instances differ from each other only by identity.
 */
public class ModelNode {
}
