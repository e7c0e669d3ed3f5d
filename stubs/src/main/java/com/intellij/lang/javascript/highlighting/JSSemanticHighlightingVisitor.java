// Stand-in for the host's JSSemanticHighlightingVisitor: only the members this project calls.
package com.intellij.lang.javascript.highlighting;

public final class JSSemanticHighlightingVisitor {
  /** Set while semantic highlighting runs on this thread. */
  public static final ThreadLocal<Boolean> IS_FROM_SEMANTIC_HIGHLIGHTING = ThreadLocal.withInitial(() -> false);

  private JSSemanticHighlightingVisitor() { }
}
