// Stand-in for the host's InlineCompletionSession: only the members this project calls.
package com.intellij.codeInsight.inline.completion.session

import com.intellij.codeInsight.inline.completion.InlineCompletionRequest
import com.intellij.codeInsight.inline.completion.logs.InlineCompletionUsageTracker

/** One inline completion shown in an editor, until it is hidden. */
class InlineCompletionSession(val request: InlineCompletionRequest, val id: InlineCompletionSessionId) {
  var finishType: InlineCompletionUsageTracker.ShownEvents.FinishType? = null
    private set

  val isActive: Boolean
    get() = finishType == null

  fun hide(finishType: InlineCompletionUsageTracker.ShownEvents.FinishType) {
    this.finishType = finishType
  }

  companion object
}
