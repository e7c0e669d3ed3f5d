// Stand-in for the host's action converters and dynamic ids (com.jetbrains.rd.actions): only the members this project calls.
package com.jetbrains.rd.actions

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.Constraints
import com.intellij.openapi.actionSystem.Presentation
import com.jetbrains.rd.ide.model.ActionConstraintModel
import com.jetbrains.rd.ide.model.ActionPresentationModel
import java.util.Collections
import java.util.WeakHashMap

fun Presentation.toModel(action: AnAction): ActionPresentationModel = ActionPresentationModel(text, isEnabled, isEnabledAndVisible)

fun Constraints.toModel(): ActionConstraintModel = ActionConstraintModel(myAnchor.name, myRelativeToActionId)

/** Ids for actions that have none registered, one per action for the session. */
class DynamicActionsIdHolder {
  private val ids = Collections.synchronizedMap(WeakHashMap<AnAction, String>())

  fun getOrCreateId(action: AnAction): String = ids.getOrPut(action) { "dynamic." + action.javaClass.name + "." + ids.size }
}
