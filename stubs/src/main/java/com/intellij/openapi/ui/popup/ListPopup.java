// Stand-in for the host's ListPopup: only the members this project calls.
package com.intellij.openapi.ui.popup;

import com.intellij.ui.awt.RelativePoint;

public interface ListPopup {
  void show(RelativePoint target);
}
