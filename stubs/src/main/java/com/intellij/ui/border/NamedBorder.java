// Stand-in for the host's NamedBorder: only the members this project calls.
package com.intellij.ui.border;

import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/** A border under a name, drawing as the border it wraps. */
public class NamedBorder extends EmptyBorder {
  private final String name;

  public NamedBorder(String name, Border border) {
    // Paints nothing; only the wrapped border's insets are kept.
    super(border.getBorderInsets(null));
    this.name = name;
  }

  public String getName() {
    return name;
  }
}
