package com.intellij.cwm.plugin.common.control.following

import com.intellij.cwm.plugin.common.users.UserManager
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IPropertyView
import java.awt.Color
import javax.swing.BorderFactory
import javax.swing.JComponent

/**
 * Marks a component with a frame in the colour of the following state, and names the state in its
 * tooltip, while the lifetime lasts.
 */
class StatePaneController(
  private val userManager: UserManager,
  private val state: IPropertyView<State>,
  private val borderThickness: () -> Int,
  private val userForResume: IPropertyView<RdUserModel?>,
) {
  fun start(component: JComponent, lifetime: Lifetime) {
    // Captured before the first advise call, so the NONE state and the end of the lifetime both
    // put back what the component had.
    val border = component.border
    val toolTip = component.toolTipText
    state.advise(lifetime) {
      val stopped = it == State.FOLLOWING_STOPPED || it == State.FULL_SYNC_STOPPED
      component.border = if (it == State.NONE) border
      else BorderFactory.createLineBorder(if (stopped) Color.GRAY else Color.ORANGE, borderThickness())
      // A stopped state names the user to resume. Any other state names the current lead. No name
      // is added when that user is null.
      val who = if (stopped) userForResume.value else userManager.lead.value
      component.toolTipText = if (it == State.NONE) toolTip else listOfNotNull(it.name, who?.name).joinToString(" ")
    }
    lifetime.onTermination {
      component.border = border
      component.toolTipText = toolTip
    }
  }
}
