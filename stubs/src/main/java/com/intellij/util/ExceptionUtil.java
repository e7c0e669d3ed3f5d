// Stand-in for the host's ExceptionUtil: only the members this project calls.
package com.intellij.util;

public final class ExceptionUtil {
  private ExceptionUtil() { }

  /** Throws runtime exceptions and errors as they are; returns for checked ones. */
  public static void rethrowUnchecked(Throwable t) {
    if (t instanceof RuntimeException e) throw e;
    if (t instanceof Error e) throw e;
  }
}
