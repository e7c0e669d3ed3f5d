package com.intellij.ide.session;

/**
 * Adds nothing to AssetMarker; only the type differs.
 */
public class ActionState extends com.intellij.ide.session.AssetMarker {
}
