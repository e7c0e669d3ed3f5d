package com.intellij.ide.session;

/**
 * Adds nothing to its superclass and declares no members.
 */
public class UndatedLicense extends com.intellij.W.G.G {
}
