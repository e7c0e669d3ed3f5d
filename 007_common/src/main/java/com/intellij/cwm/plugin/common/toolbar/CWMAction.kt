/*
 * Base for toolbar actions that are shown and enabled only when the event has a project whose
 * UserManager allows cwm actions and CodeWithMeAvailabilityService.isAvailable() is true. The
 * platform calls update, which sets both flags together and then hands off to doUpdate.
 */
package com.intellij.cwm.plugin.common.toolbar

import com.intellij.cwm.plugin.common.CodeWithMeAvailabilityService
import com.intellij.cwm.plugin.common.actions.CWMBaseAction
import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import java.util.function.Supplier
import javax.swing.Icon

abstract class CWMAction : AnAction, CWMBaseAction {
  constructor(dynamicText: Supplier<String>, icon: Icon?) : super(dynamicText, icon)

  constructor() : super()

  override fun update(e: AnActionEvent) {
    // A null project short-circuits to false, so the availability service is then never queried.
    val isEnabled = (e.project?.let { UserManager.getInstance(it).cwmActionsAllowed } ?: false) && CodeWithMeAvailabilityService.isAvailable()

    e.presentation.isEnabledAndVisible = isEnabled

    if (isEnabled) {
      doUpdate(e)
    }
  }

  // Hook for subclasses; only called while the action is enabled and visible.
  protected open fun doUpdate(e: AnActionEvent) {}
}
