// Stand-in for the host's protocol models of actions (rd.ide.model AsyncActionsModel and its parts): only the members this project calls.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal

/** The backend's actions as a client sees them: registrations, and the actions it promotes. */
class AsyncActionsModel {
  val registerActions = Signal<List<ActionRegistrationModel>>()
  val promotedActions = Property<List<PromotedAction>>(emptyList())
}

data class ActionPresentationModel(val text: String?, val enabled: Boolean, val visible: Boolean)

/** An action registered with a client: its id, whether it is a group, its template presentation. */
data class ActionRegistrationModel(val id: String, val isGroup: Boolean, val presentation: ActionPresentationModel?)

data class PromotedAction(val id: String)

data class ActionConstraintModel(val anchor: String, val relativeToActionId: String?)

data class ActionIdAndPresentationModel(val id: String, val presentation: ActionPresentationModel)

data class GroupIdAndChildrenModel(val id: String, val children: List<ActionRegistrationModel>, val ordering: List<ActionConstraintModel?>)

/** A set of named timestamps as the client sends it. */
data class ActionTimestampSetModel(val timestamps: Map<String, Long>)
