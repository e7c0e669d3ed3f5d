package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.AnAction
import com.jetbrains.rd.ide.model.AsyncActionsModel
import java.beans.PropertyChangeEvent
import java.beans.PropertyChangeListener

/**
 * Class to handle [AnAction] property changes and re-register changed models.
 *
 * @param host BE action registration host
 * @param action Action to track changes for
 * @param options Converter options
 * @param actionsModel Actions model to work with
 */
class ActionChangeListener(
  private val host: BackendActionsRegistrationHost,
  private val action: AnAction,
  private val options: BackendActionConverter.Options,
  private val actionsModel: AsyncActionsModel
) : PropertyChangeListener {

  override fun propertyChange(evt: PropertyChangeEvent) {
    val newModel = host.converter.createModel(action, options)
    if (newModel != null) {
      actionsModel.registerActions.fire(arrayListOf(newModel))
    }
  }
}
