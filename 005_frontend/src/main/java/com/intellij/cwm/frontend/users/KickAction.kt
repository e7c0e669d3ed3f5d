package com.intellij.cwm.frontend.users

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.RemoteControlSession
import java.util.function.Supplier

/** Asks the host, over the remote-control session, to disconnect the user. */
internal fun createKickAction(session: RemoteControlSession, user: RdUserModel): AnAction =
  object : AnAction(Supplier { "Kick ${user.name}" }, null) {
    // Fires only the user's id. The name appears in the action's text alone, read whenever the
    // text is asked for.
    override fun actionPerformed(e: AnActionEvent) = session.kickUser.fire(user.userId)
  }
