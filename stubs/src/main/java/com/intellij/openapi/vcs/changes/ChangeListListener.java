// Stand-in for the host's ChangeListListener: only the members this project calls.
package com.intellij.openapi.vcs.changes;

public interface ChangeListListener {
  default void changeListsChanged() {
  }
}
