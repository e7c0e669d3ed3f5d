// Stand-in for the host's SignedInlineCompletionSuggestionRpc: only the members this project calls.
package com.intellij.codeInsight.inline.completion.split.rpc;

import com.intellij.codeInsight.inline.completion.InlineCompletionSuggestion;
import com.intellij.openapi.editor.impl.EditorId;

/** A suggestion as the backend sends it to the frontend's editor. */
public record SignedInlineCompletionSuggestionRpc(InlineCompletionSuggestion suggestion, EditorId editorId) {
}
