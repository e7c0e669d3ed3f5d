// Stand-in for the host's PopupHandler: the stand-in host shows no context menus.
package com.intellij.ui;

import javax.swing.JComponent;

public final class PopupHandler {
  private PopupHandler() { }

  public static void installPopupMenu(JComponent component, String groupId, String place) { }
}
