package com.jetbrains.thinclient.connection.messages

import com.jetbrains.rd.platform.codeWithMe.model.DisconnectReason

/** What the guest is told for a reason the host gave to disconnect. */
class DisconnectReasonMessage(private val reason: DisconnectReason) {
  /**
   * There is no else branch, so a new DisconnectReason fails to compile until it is given a text
   * here.
   */
  fun text(): String = when (reason) {
    DisconnectReason.UserDeclined -> "The host declined the connection."
    DisconnectReason.GuestLimitReached -> "The session has as many guests as it allows."
    DisconnectReason.OtherControllerLaunched -> "Another controller took over the session."
  }
}
