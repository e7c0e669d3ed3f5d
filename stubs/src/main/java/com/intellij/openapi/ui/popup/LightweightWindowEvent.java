// Stand-in for the host's LightweightWindowEvent: only the members this project calls.
package com.intellij.openapi.ui.popup;

/** A popup shown or closed, and whether it closed with OK. */
public final class LightweightWindowEvent {
  private final Object window;
  private final boolean ok;

  public LightweightWindowEvent(Object window, boolean ok) {
    this.window = window;
    this.ok = ok;
  }

  public LightweightWindowEvent(Object window) {
    this(window, false);
  }

  public Object getWindow() {
    return window;
  }

  public boolean isOk() {
    return ok;
  }
}
