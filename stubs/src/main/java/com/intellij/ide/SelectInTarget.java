// Stand-in for the host's SelectInTarget: only the members this project calls.
package com.intellij.ide;

/** A view that can select a file. */
public interface SelectInTarget {
  boolean canSelect(SelectInContext context);

  void selectIn(SelectInContext context, boolean requestFocus);
}
