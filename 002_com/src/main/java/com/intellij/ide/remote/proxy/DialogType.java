package com.intellij.ide.remote.proxy;

/**
 * Adds nothing to CallResult, so its ordinal is zero as well.
 */
public class DialogType extends com.intellij.ide.dialog.CallResult {
}
