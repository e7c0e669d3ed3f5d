// Stand-in for the host's intention actions (com.intellij.codeInsight.intention): only the members this project calls.
package com.intellij.codeInsight.intention

/** A quick fix or intention offered at the caret. */
interface IntentionAction {
  val text: String
  val familyName: String
}

/** An intention that says how its menu item looks. */
interface CustomizableIntentionAction : IntentionAction {
  val isShowIcon: Boolean get() = true
  val isSelectable: Boolean get() = true
  val isShowSubmenu: Boolean get() = true
  val tooltipText: String? get() = null
}

/** An intention that stands for another. */
interface IntentionActionDelegate {
  val delegate: IntentionAction

  companion object {
    /** The intention a chain of delegates stands for. */
    @JvmStatic
    fun unwrap(action: IntentionAction): IntentionAction = (action as? IntentionActionDelegate)?.delegate?.let { unwrap(it) } ?: action
  }
}

/** An intention ranked in the menu. */
interface PriorityAction {
  enum class Priority { TOP, HIGH, NORMAL, LOW, BOTTOM }

  val priority: Priority
}
