// Stand-in for the host's JBInsets: insets, unscaled; created ones may follow a supplier.
package com.intellij.util.ui;

import java.awt.Insets;
import java.util.function.Supplier;

public class JBInsets extends Insets {
  public JBInsets(int top, int left, int bottom, int right) {
    super(top, left, bottom, right);
  }

  public static JBInsets create(Supplier<Insets> update, Insets defaultValue) {
    // The supplier is read once here, while the host's insets read it again later.
    Insets insets = update.get();
    if (insets == null) insets = defaultValue;
    return new JBInsets(insets.top, insets.left, insets.bottom, insets.right);
  }

  public static JBInsets emptyInsets() {
    return new JBInsets(0, 0, 0, 0);
  }
}
