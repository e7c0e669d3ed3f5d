// Stand-in for the host's SuspendingUpdateSession (an action update pass with its caches): only the members this project calls.
package com.intellij.openapi.actionSystem.impl

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.Presentation
import java.util.concurrent.ConcurrentHashMap

/** An update pass: each action's presentation and each group's children, computed once and cached. */
class SuspendingUpdateSession {
  private val presentations = ConcurrentHashMap<AnAction, Presentation>()
  private val children = ConcurrentHashMap<ActionGroup, List<AnAction>>()

  /** The action's presentation in this pass (its template's text and state). */
  suspend fun presentation(action: AnAction): Presentation = presentations.computeIfAbsent(action) {
    Presentation().apply {
      // Copies only the text and enabled state and never calls the action's update, unlike the
      // host.
      text = action.templatePresentation.text
      isEnabled = action.templatePresentation.isEnabled
    }
  }

  suspend fun children(group: ActionGroup): List<AnAction> = children.computeIfAbsent(group) { group.getChildren(null).toList() }

  /** Hands each cached entry to the visitor: "presentation" with a Presentation, "children" with the group's list. */
  fun visitCaches(visitor: (AnAction, String, Any) -> Unit) {
    presentations.forEach { (action, presentation) -> visitor(action, "presentation", presentation) }
    children.forEach { (group, list) -> visitor(group, "children", list) }
  }
}
