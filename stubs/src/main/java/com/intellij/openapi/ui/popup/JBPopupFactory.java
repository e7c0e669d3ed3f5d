// Stand-in for the host's JBPopupFactory: only the members this project calls; the stand-in host shows no popups.
package com.intellij.openapi.ui.popup;

import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.DataContext;

public class JBPopupFactory {
  private static final JBPopupFactory instance = new JBPopupFactory();

  public enum ActionSelectionAid { }

  public static JBPopupFactory getInstance() {
    return instance;
  }

  public ListPopup createActionGroupPopup(String title, ActionGroup actionGroup, DataContext dataContext,
                                          ActionSelectionAid selectionAid, boolean showDisabledActions) {
    return target -> { };
  }
}
