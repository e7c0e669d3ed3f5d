package com.intellij.cwm.plugin.common.users

import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.Messages
import com.jetbrains.codeWithMe.model.RdUserModel

object UserNotifications {
  /** Follows the user at once when forced, else when the local user agrees. */
  fun askForFollowOtherUser(project: Project, user: RdUserModel, force: Boolean, follow: () -> Unit) {
    // A forced request shows no dialog. Only a Yes answer follows, so any other answer leaves the
    // local user as they were.
    if (force || Messages.showYesNoDialog(project, "${user.name} asks you to follow them.", "Follow", null) == Messages.YES) {
      follow()
    }
  }

  fun showFollowingRetargetNotification(project: Project, fromUser: RdUserModel, toUser: RdUserModel) {
    Messages.showInfoMessage(project, "You now follow ${toUser.name} instead of ${fromUser.name}.", "Following")
  }
}
