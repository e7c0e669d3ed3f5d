// Stand-in for the host's ScaleContext: the scale of a component; the stand-in host does not scale.
package com.intellij.ui.scale;

import java.awt.Component;

public class ScaleContext {
  public static ScaleContext create() {
    return new ScaleContext();
  }

  public static ScaleContext create(Component component) {
    return new ScaleContext();
  }
}
