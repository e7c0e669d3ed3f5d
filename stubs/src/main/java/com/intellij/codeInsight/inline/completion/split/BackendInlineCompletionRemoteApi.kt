// Stand-in for the host's BackendInlineCompletionRemoteApi (split-mode RPC interface): only the members this project calls.
package com.intellij.codeInsight.inline.completion.split

import com.intellij.codeInsight.inline.completion.logs.InlineCompletionUsageTracker
import com.intellij.codeInsight.inline.completion.session.InlineCompletionSessionId
import com.intellij.codeInsight.inline.completion.split.rpc.InlineCompletionRequestRpc
import com.intellij.codeInsight.inline.completion.split.rpc.SignedInlineCompletionSuggestionRpc
import com.intellij.openapi.editor.impl.EditorId
import fleet.rpc.core.RpcFlow

/** What the frontend asks the backend about inline completion. */
interface BackendInlineCompletionRemoteApi {
  suspend fun getBackendSuggestion(requestRpc: InlineCompletionRequestRpc, expectedEditorVersion: Int): SignedInlineCompletionSuggestionRpc?

  suspend fun hideFromFrontend(editorId: EditorId, sessionId: InlineCompletionSessionId,
                               finishType: InlineCompletionUsageTracker.ShownEvents.FinishType)

  suspend fun invokeTooltipAction(editorId: EditorId, sessionId: InlineCompletionSessionId, action: InlineCompletionTooltipAction)

  suspend fun getBackendEvents(editorId: EditorId): RpcFlow<InlineCompletionBackendEvent>
}
