// Stand-in for the host's ModificationTracker: only the members this project calls.
package com.intellij.openapi.util;

public interface ModificationTracker {
  long getModificationCount();
}
