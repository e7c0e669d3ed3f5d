package com.intellij.lang.typescript.tsconfig;

import com.intellij.openapi.util.SimpleModificationTracker;

/** Updates the TypeScript libraries the configs name once they change; each queued update moves its tracker. */
public final class TypeScriptConfigLibraryUpdater extends SimpleModificationTracker {
  public void queueToUpdate() {
    // Only bumps the count, which invalidates what was cached against this tracker; no update runs
    // here.
    incModificationCount();
  }
}
