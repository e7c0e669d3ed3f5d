// Stand-in for the host's JavaScript PSI JSTypeUtils: only the members this project calls, with plain bodies.
package com.intellij.lang.javascript.psi;

import com.intellij.openapi.util.SimpleModificationTracker;

public final class JSTypeUtils {
  private static final SimpleModificationTracker typeInvalidation = new SimpleModificationTracker();

  private JSTypeUtils() { }

  /** The tracker that every cached type depends on; the stand-in host never changes types, so it never moves. */
  public static Object getTypeInvalidationDependency() {
    return typeInvalidation;
  }
}
