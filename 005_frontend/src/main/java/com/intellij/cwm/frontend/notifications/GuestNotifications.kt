package com.intellij.cwm.frontend.notifications

import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.Messages

/** What a guest is told about the session; a dialog's close action runs once it is dismissed. */
object GuestNotifications {
  /**
   * This is an info message, not an error dialog, and it takes no close action.
   */
  fun showFollowingStoppedNotification(project: Project) {
    Messages.showInfoMessage(project, "The user you followed stopped being followed.", "Following Stopped")
  }

  /**
   * [onClose] defaults to null, and then nothing runs after the dialog.
   */
  fun showGuestLimitReachedDialog(onClose: (() -> Unit)? = null) =
    dialog("Guest Limit Reached", "The session has as many guests as it allows.", onClose)

  fun showNoRetriesLeftDialog(onClose: (() -> Unit)? = null) =
    dialog("Connection Failed", "The connection could not be verified, and no retries are left.", onClose)

  fun showSessionNotFoundDialog(hostUserName: String, onClose: (() -> Unit)? = null) =
    dialog("Session Not Found", "$hostUserName has no session to join.", onClose)

  /**
   * A null message falls back to a default text, as in the two host dialogs below.
   */
  fun showCwmConnectionDeclinedDialog(message: String?, onClose: (() -> Unit)? = null) =
    dialog("Connection Declined", message ?: "The host declined the connection.", onClose)

  fun showFreeSessionEndedDialog(onClose: (() -> Unit)? = null) =
    dialog("Session Ended", "The free session has ended.", onClose)

  fun showKickedByHostDialog(onClose: (() -> Unit)? = null) =
    dialog("Disconnected", "The host removed you from the session.", onClose)

  fun showSessionEndedByHostDialog(message: String?, onClose: (() -> Unit)? = null) =
    dialog("Session Ended", message ?: "The host ended the session.", onClose)

  fun showCwmHostExitingDialog(message: String?, onClose: (() -> Unit)? = null) =
    dialog("Host Exiting", message ?: "The host is shutting down.", onClose)

  fun showCwmErrorDialog(message: String, onClose: (() -> Unit)? = null) = dialog("Error", message, onClose)

  /**
   * Every dialog here is an error dialog, and [onClose] is skipped when null.
   */
  private fun dialog(title: String, message: String, onClose: (() -> Unit)?) {
    Messages.showErrorDialog(message, title)
    onClose?.invoke()
  }
}
