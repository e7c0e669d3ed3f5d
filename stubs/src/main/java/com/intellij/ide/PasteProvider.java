// Stand-in for the host's PasteProvider: only the members this project calls.
package com.intellij.ide;

import com.intellij.openapi.actionSystem.DataContext;

public interface PasteProvider {
  void performPaste(DataContext dataContext);

  default boolean isPasteEnabled(DataContext dataContext) {
    return true;
  }
}
