// Stand-in for the host's intention menu (com.intellij.codeInsight.intention.impl): only the members this project calls.
package com.intellij.codeInsight.intention.impl

import com.intellij.codeInsight.intention.IntentionAction
import com.intellij.openapi.actionSystem.ShortcutSet
import com.intellij.openapi.editor.Editor
import com.intellij.psi.PsiFile
import javax.swing.Icon

/** An intention with its text fixed when the menu was made, its sub-actions and the offset it fixes. */
class IntentionActionWithTextCaching(val action: IntentionAction, val optionActions: List<IntentionAction> = emptyList(), val fixOffset: Int = -1) {
  val text: String = action.text

  companion object {
    /** The shortcut of an intention bound to an action: the stand-in binds none. */
    @JvmStatic
    fun getShortcutSet(action: IntentionAction): ShortcutSet? = null
  }
}

/** The intentions available at the caret, by kind, with their icons. */
class CachedIntentions(
  val errorFixes: Set<IntentionActionWithTextCaching> = emptySet(),
  val inspectionFixes: Set<IntentionActionWithTextCaching> = emptySet(),
  val intentions: Set<IntentionActionWithTextCaching> = emptySet(),
  val gutters: Set<IntentionActionWithTextCaching> = emptySet(),
  val notifications: Set<IntentionActionWithTextCaching> = emptySet(),
) {
  val allActions: List<IntentionActionWithTextCaching>
    get() = (errorFixes + inspectionFixes + intentions + gutters + notifications).toList()

  /**
   * Always null here, unlike the host's CachedIntentions, which returns the icon it keeps for the
   * action.
   */
  fun getIcon(action: IntentionActionWithTextCaching): Icon? = null
}

object ShowIntentionActionsHandler {
  /** Runs the chosen intention; the stand-in's intentions have nothing to run, so it reports it chose none. */
  @JvmStatic
  fun chooseActionAndInvoke(file: PsiFile, editor: Editor?, action: IntentionAction, text: String): Boolean = false
}
