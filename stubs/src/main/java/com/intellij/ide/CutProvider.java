// Stand-in for the host's CutProvider: only the members this project calls.
package com.intellij.ide;

import com.intellij.openapi.actionSystem.DataContext;

public interface CutProvider {
  void performCut(DataContext dataContext);

  default boolean isCutEnabled(DataContext dataContext) {
    return true;
  }
}
