// Stand-in for the host's LightweightWindow: only the members this project calls.
package com.intellij.openapi.ui.popup;

/** A popup-like window drawn inside another one. */
public interface LightweightWindow {
}
