package com.intellij.ide.dialog;

/**
 * Declares no members of its own; ParsedToken extends it.
 */
public class ModelHolder {
}
