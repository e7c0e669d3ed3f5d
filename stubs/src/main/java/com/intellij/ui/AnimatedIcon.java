// Stand-in for the host's AnimatedIcon: only the members this project calls.
package com.intellij.ui;

import com.intellij.openapi.util.Key;

public class AnimatedIcon {
  /** The default spinner; the stand-in host draws it blank. */
  public static final class Default implements javax.swing.Icon {
    public static final Default INSTANCE = new Default();

    @Override
    public void paintIcon(java.awt.Component c, java.awt.Graphics g, int x, int y) {
    }

    @Override
    public int getIconWidth() {
      return 16;
    }

    @Override
    public int getIconHeight() {
      return 16;
    }
  }

  public static final Key<Boolean> ANIMATION_IN_RENDERER_ALLOWED = Key.create("ANIMATION_IN_RENDERER_ALLOWED");
}
