// Stand-in for the host's IPopupChooserBuilder: only the members this project calls.
package com.intellij.openapi.ui.popup;

/** Builds a popup that lets the user choose among a component's items. */
public interface IPopupChooserBuilder<T> {
  JBPopup createPopup();
}
