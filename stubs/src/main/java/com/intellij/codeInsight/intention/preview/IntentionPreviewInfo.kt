// Stand-in for the host's IntentionPreviewInfo: only the members this project calls.
package com.intellij.codeInsight.intention.preview

/** What an intention would do: an HTML description, or nothing to show. */
sealed class IntentionPreviewInfo {
  class Html(val content: String) : IntentionPreviewInfo()

  object Empty : IntentionPreviewInfo()
}
