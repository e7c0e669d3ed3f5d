// Stand-in for the host's CopyProvider: only the members this project calls.
package com.intellij.ide;

import com.intellij.openapi.actionSystem.DataContext;

public interface CopyProvider {
  void performCopy(DataContext dataContext);

  default boolean isCopyEnabled(DataContext dataContext) {
    return true;
  }
}
