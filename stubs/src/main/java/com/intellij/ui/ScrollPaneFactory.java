// Stand-in for the host's ScrollPaneFactory: only the members this project calls.
package com.intellij.ui;

import javax.swing.JScrollPane;
import java.awt.Component;

public final class ScrollPaneFactory {
  public static JScrollPane createScrollPane(Component view) {
    return new JScrollPane(view);
  }

  public static JScrollPane createScrollPane(Component view, boolean withoutBorder) {
    JScrollPane result = new JScrollPane(view);
    if (withoutBorder) result.setBorder(null);
    return result;
  }
}
