// Stand-in for the host's InlineCompletionSuggestion: only the members this project calls.
package com.intellij.codeInsight.inline.completion;

/** A suggestion of inline completion. */
public interface InlineCompletionSuggestion {
}
