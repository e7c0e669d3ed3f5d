// Stand-in for the host's InlineCompletionRequestRpc: only the members this project calls.
package com.intellij.codeInsight.inline.completion.split.rpc;

import com.intellij.codeInsight.inline.completion.session.InlineCompletionSessionId;
import com.intellij.openapi.editor.impl.EditorId;

/** An inline completion request as the frontend sends it. */
public record InlineCompletionRequestRpc(EditorId editorId, InlineCompletionSessionId sessionId) {
  public InlineCompletionSessionId getSessionId() {
    return sessionId;
  }
}
