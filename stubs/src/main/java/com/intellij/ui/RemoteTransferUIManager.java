// Stand-in for the host's RemoteTransferUIManager: only the members this project calls.
package com.intellij.ui;

import javax.swing.JComponent;

/** Which components go to a client as protocol controls: marked with client properties of these names. */
public final class RemoteTransferUIManager {
  private static final String WELL_BE_CONTROLIZABLE = "RemoteTransferUIManager.wellBeControlizable";
  private static final String FORBID_BE_CONTROLIZATION_IN_LUX = "RemoteTransferUIManager.forbidBeControlizationInLux";

  public static boolean isWellBeControlizable(JComponent component) {
    return Boolean.TRUE.equals(component.getClientProperty(WELL_BE_CONTROLIZABLE));
  }

  public static boolean isBeControlizationForbiddenInLux(JComponent component) {
    return Boolean.TRUE.equals(component.getClientProperty(FORBID_BE_CONTROLIZATION_IN_LUX));
  }

  public static boolean isBeControlizationForbiddenInLux(com.intellij.openapi.editor.Editor editor) {
    return editor.getContentComponent() != null && isBeControlizationForbiddenInLux(editor.getContentComponent());
  }
}
