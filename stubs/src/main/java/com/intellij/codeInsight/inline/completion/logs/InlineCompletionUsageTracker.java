// Stand-in for the host's InlineCompletionUsageTracker: only the members this project calls.
package com.intellij.codeInsight.inline.completion.logs;

public final class InlineCompletionUsageTracker {
  public static final class ShownEvents {
    /** Why a shown suggestion went away. */
    public enum FinishType { SELECTED, ESCAPE_PRESSED, TYPED, INVALIDATED, OTHER }
  }
}
