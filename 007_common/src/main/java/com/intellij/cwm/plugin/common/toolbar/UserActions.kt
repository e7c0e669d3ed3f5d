package com.intellij.cwm.plugin.common.toolbar

import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DefaultActionGroup
import com.jetbrains.codeWithMe.model.RdUserModel
import java.util.function.Supplier

// The actions on one user of the session, shown where that user is.

private class UserAction(text: String, private val shown: () -> Boolean, private val perform: () -> Unit)
  : CWMAction(Supplier { text }, null) {
  // The same check decides both enabled and visible, so a hidden action can never be invoked from
  // here.
  override fun doUpdate(e: AnActionEvent) {
    e.presentation.isEnabledAndVisible = shown()
  }

  override fun actionPerformed(e: AnActionEvent) = perform()
}

fun createJumpToAction(userManager: UserManager, user: RdUserModel): AnAction =
  UserAction("Jump To", { true }) { userManager.jumpTo(user) }

fun createFollowAction(userManager: UserManager, user: RdUserModel): AnAction =
  UserAction("Follow", { userManager.lead.value != user }) { userManager.startFollowing(user) }

fun createStopFollowingAction(userManager: UserManager, user: RdUserModel): AnAction =
  UserAction("Stop Following", { userManager.lead.value == user }) { userManager.stopFollowingOrSync() }

/** Follows the user and asks the user to follow back. */
fun createFullSyncAction(userManager: UserManager, user: RdUserModel): AnAction =
  UserAction("Full Sync", { !userManager.isFullSyncWith(user) }) {
    // The lead is set before the request goes out. Force stays false, unlike requestOtherToFollow,
    // which forces each user.
    userManager.startFollowing(user)
    userManager.requestFollowing(user, false)
  }

fun UserManager.createActionGroup(user: RdUserModel): ActionGroup = DefaultActionGroup(createUserActions(user))
