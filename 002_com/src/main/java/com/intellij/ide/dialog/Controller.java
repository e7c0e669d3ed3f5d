package com.intellij.ide.dialog;

/**
 * Declares no members of its own; RemoteStateProxy extends it.
 */
public class Controller {
}
