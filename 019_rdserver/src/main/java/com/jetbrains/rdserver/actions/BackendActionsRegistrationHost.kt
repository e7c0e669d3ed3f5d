package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.impl.SuspendingUpdateSession
import com.intellij.openapi.actionSystem.remoting.ActionRemoteBehavior
import com.intellij.openapi.actionSystem.remoting.ActionRemoteBehaviorSpecification
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.util.Disposer
import com.jetbrains.rd.actions.toModel
import com.jetbrains.rd.ide.model.ActionIdAndPresentationModel
import com.jetbrains.rd.ide.model.ActionRegistrationModel
import com.jetbrains.rd.ide.model.AsyncActionsModel
import com.jetbrains.rd.ide.model.GroupIdAndChildrenModel

/** Registers the backend's actions with a client session and keeps their models current. */
class BackendActionsRegistrationHost(private val session: ClientAppSession) {
  /**
   * The converter that both the initial models and every later re-registration of a changed action
   * go through.
   */
  val converter: BackendActionConverter = BackendActionConverter(session)

  /** Publishes every registered action's model, and re-registers an action's model when its presentation changes. */
  suspend fun sendActionRegistry(model: AsyncActionsModel) {
    val options = BackendActionConverter.Options()
    // Ids whose action cannot be found are dropped, so the list holds only actions that exist.
    val actions = ActionManager.getInstance().let { manager -> manager.getActionIdList("").mapNotNull { manager.getAction(it) } }
    for (action in actions) {
      // Every listed action gets a listener, including those for which createModel later returns
      // null.
      val listener = ActionChangeListener(this, action, options, model)
      action.templatePresentation.addPropertyChangeListener(listener)
      // Each listener is removed when the session is disposed, so actions do not keep listeners
      // for a session that has ended.
      Disposer.register(session) { action.templatePresentation.removePropertyChangeListener(listener) }
    }
    // Listeners are attached before the models are published, so a change made while publishing
    // still reaches the listener. Actions without a model are left out.
    SendActionRegistryBlock(model, actions.mapNotNull { converter.createModel(it, options) }, emptyList()).publish()
  }
}

/** Turns an action into the model a client registers it by. */
class BackendActionConverter(private val session: ClientAppSession) {
  /** Whether the model carries the action's template presentation. */
  class Options(val withPresentation: Boolean = true)

  /** The action's model; none for an action that runs on the frontend only or has no id. */
  fun createModel(action: AnAction, options: Options): ActionRegistrationModel? {
    /**
     * An action that declares no behavior is still sent. Only an explicit FrontendOnly is skipped.
     */
    if ((action as? ActionRemoteBehaviorSpecification)?.behavior == ActionRemoteBehavior.FrontendOnly) return null
    val id = BackendActionIdProvider.getId(action, session) ?: return null
    /**
     * With withPresentation false, the model carries a null presentation.
     */
    val presentation = if (options.withPresentation) action.templatePresentation.toModel(action) else null
    /**
     * Groups, CompositeIdWrapperGroup included, are marked as such.
     */
    return ActionRegistrationModel(id, action is ActionGroup, presentation)
  }
}

/**
 * A wrapper's own id wins over a registered one. A null here makes createModel drop the action.
 */
object BackendActionIdProvider {
  /** The id a client knows the action by: a wrapper's own id, else its registered id. */
  fun getId(action: AnAction, session: ClientAppSession): String? =
    (action as? CompositeIdWrapperGroup)?.id ?: ActionManager.getInstance().getId(action)
}

/** Several actions that a client sees as one group under one id. */
class CompositeIdWrapperGroup(val id: String, val actions: List<AnAction>) : ActionGroup() {
  /**
   * Returns a fresh array on each call, in the order given, whatever the event.
   */
  override fun getChildren(e: AnActionEvent?): Array<AnAction> = actions.toTypedArray()
}

/** The presentation of a group whose children are cached but whose own presentation is not. */
internal suspend fun updateChildAsync(
  childrenMap: Map<String, AnAction>,
  rel: GroupIdAndChildrenModel,
  updateSession: SuspendingUpdateSession,
): ActionIdAndPresentationModel {
  // getValue throws when rel.id has no entry, so childrenMap must hold every child that rel names.
  val action = childrenMap.getValue(rel.id)
  return ActionIdAndPresentationModel(rel.id, updateSession.presentation(action).toModel(action))
}
