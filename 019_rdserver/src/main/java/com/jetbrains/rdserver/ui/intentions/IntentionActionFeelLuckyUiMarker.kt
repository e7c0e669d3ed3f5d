package com.jetbrains.rdserver.ui.intentions

import com.intellij.codeInsight.intention.IntentionAction
import com.intellij.codeInsight.intention.IntentionActionDelegate
import com.intellij.codeInsight.intention.preview.IntentionPreviewInfo
import com.jetbrains.ide.model.popups.RdIntentionPreviewInfo

/** Marks the UI an intention shows while it runs as that intention's. */
internal object IntentionActionFeelLuckyUiMarker {
  /** The marker of the intention: its unwrapped class, so that delegates share their intention's marker. */
  fun createToken(action: IntentionAction): String = IntentionActionDelegate.unwrap(action).javaClass.name
}

/** The preview as a client shows it: HTML, or none. */
internal fun IntentionPreviewInfo.toRd(): RdIntentionPreviewInfo? = when (this) {
  is IntentionPreviewInfo.Html -> RdIntentionPreviewInfo(content)
  // An empty preview gives the client nothing to show, so it maps to null rather than to empty
  // HTML.
  IntentionPreviewInfo.Empty -> null
}
