// Stand-in for the host's StoragePathMacros: only the members this project calls.
package com.intellij.openapi.components;

public final class StoragePathMacros {
  /** The project's cache file, kept apart from the shared project files. */
  public static final String CACHE_FILE = "$CACHE_FILE$";

  private StoragePathMacros() { }
}
