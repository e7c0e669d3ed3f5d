package com.intellij.codeInsight.inline.completion.backend.split

import com.intellij.codeInsight.inline.completion.InlineCompletionRequest
import com.intellij.codeInsight.inline.completion.InlineCompletionSuggestion
import com.intellij.codeInsight.inline.completion.session.InlineCompletionSessionId
import com.intellij.codeInsight.inline.completion.split.InlineCompletionBackendEvent
import com.intellij.openapi.editor.Editor
import java.util.WeakHashMap
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOf

/**
 * The backend's inline completion of one editor: it computes suggestions for the frontend's requests
 * and tells the frontend what happens to them through [events]. It serves its editor from its creation on.
 */
class BackendInlineCompletionHandler(val editor: Editor, private val provider: suspend (InlineCompletionRequest) -> InlineCompletionSuggestion?) {
  /**
   * Emitting never suspends. Once 64 events are buffered, the oldest is dropped, so a slow
   * collector loses old events instead of holding up completion.
   */
  val events = MutableSharedFlow<InlineCompletionBackendEvent>(extraBufferCapacity = 64, onBufferOverflow = BufferOverflow.DROP_OLDEST)

  /** The editor's content version that the last suggestion was computed for. */
  var editorVersion: Int = 0

  init {
    // A later handler created for the same editor replaces this one in the map.
    synchronized(handlers) { handlers[editor] = this }
  }

  internal suspend fun suggest(request: InlineCompletionRequest): InlineCompletionSuggestion? = provider(request)

  companion object {
    private val handlers = WeakHashMap<Editor, BackendInlineCompletionHandler>()

    // Null for an editor that no handler has been created for.
    fun getOrNull(editor: Editor): BackendInlineCompletionHandler? = synchronized(handlers) { handlers[editor] }
  }
}

/**
 * The suggestions for a request, or null when the editor has changed since the frontend asked
 * (its version is not the expected one).
 */
internal suspend fun signedSuggestionChannel(
  request: InlineCompletionRequest,
  expectedEditorVersion: Int,
  handler: BackendInlineCompletionHandler,
  sessionId: InlineCompletionSessionId,
): Flow<InlineCompletionSuggestion>? {
  // Checked before the provider runs, so no work is spent on a request the editor has already
  // moved past.
  if (handler.editorVersion != expectedEditorVersion) return null
  // A provider's null also gives null, the same as a stale version, so the caller can't tell the
  // two apart.
  val suggestion = handler.suggest(request) ?: return null
  return flowOf(suggestion)
}
