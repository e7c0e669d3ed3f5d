// Stand-in for the host's PopupFactoryImpl: only the members this project calls.
package com.intellij.ui.popup;

import com.intellij.openapi.editor.VisualPosition;
import com.intellij.openapi.util.Key;

public class PopupFactoryImpl {
  /** The editor position a popup of the editor is anchored at, kept in the editor's user data. */
  public static final Key<VisualPosition> ANCHOR_POPUP_POSITION = Key.create("popup.anchor.position");
}
