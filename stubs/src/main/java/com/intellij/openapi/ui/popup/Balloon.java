// Stand-in for the host's Balloon: only the members this project calls.
package com.intellij.openapi.ui.popup;

import com.intellij.ui.awt.RelativePoint;

public interface Balloon {
  enum Position { below }

  void show(RelativePoint target, Position position);
}
