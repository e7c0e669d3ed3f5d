/*
 * Publishes a prepared batch of action registration models and promoted actions to the async
 * actions model, firing the registrations before replacing the promoted actions value.
 */
package com.jetbrains.rdserver.actions

import com.jetbrains.rd.ide.model.ActionRegistrationModel
import com.jetbrains.rd.ide.model.AsyncActionsModel
import com.jetbrains.rd.ide.model.PromotedAction

internal class SendActionRegistryBlock(private val actionsModel: AsyncActionsModel, private val models: List<ActionRegistrationModel>, private val promotedActions: List<PromotedAction>) {
  public suspend fun publish() {
    this.actionsModel.registerActions.fire(models)
    this.actionsModel.promotedActions.set(promotedActions)
  }
}
