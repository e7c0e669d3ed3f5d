package com.intellij.sessions.status;

/**
 * Adds nothing to AssetMarker; only its type sets it apart.
 */
public class SessionStatus extends com.intellij.ide.session.AssetMarker {
}
