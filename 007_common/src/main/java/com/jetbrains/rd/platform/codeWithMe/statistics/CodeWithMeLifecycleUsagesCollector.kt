package com.jetbrains.rd.platform.codeWithMe.statistics

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.codeWithMe.c.Wb
import com.jetbrains.codeWithMe.model.RdUserModel

/** Usage events of a Code With Me session, written to the log. */
object CodeWithMeLifecycleUsagesCollector {
  /**
   * All events share one logger. Each line starts with the event name so the lines can be told
   * apart.
   */
  private val logger = Logger.getInstance(CodeWithMeLifecycleUsagesCollector::class.java)

  object CodeWithMeLifecycleLogger {
    fun onCircleLeftClickStart(user: RdUserModel) = log("circle.left.click.start", user)

    fun onCircleLeftClickStop(user: RdUserModel) = log("circle.left.click.stop", user)

    fun onCircleRightClick(user: RdUserModel) = log("circle.right.click", user)

    // A null transport type is written as null.
    fun onCwmGuestConnected(userId: String, clientId: ClientId, guestsCount: Int, permissions: List<String>, transportType: Wb?, unattended: Boolean) =
      logger.info("guest.connected $userId ${clientId.value} guests=$guestsCount permissions=$permissions transport=$transportType unattended=$unattended")

    // A null session id is written as null.
    fun onCwmGuestDisconnected(sessionId: String?, clientId: ClientId, currentGuests: Int, durationMinutes: Int) =
      logger.info("guest.disconnected $sessionId ${clientId.value} guests=$currentGuests minutes=$durationMinutes")

    fun onInitialConnectionSucceeded(unattended: Boolean, clientId: ClientId) =
      logger.info("initial.connection.succeeded ${clientId.value} unattended=$unattended")

    fun onInitialConnectionFailed(unattended: Boolean, clientId: ClientId) =
      logger.info("initial.connection.failed ${clientId.value} unattended=$unattended")

    fun onReconnectionSucceeded(sessionId: String, succeeded: Boolean, sessionName: String, pingDirect: Int, pingUiThread: Int, durationMs: Long) =
      logger.info("reconnection.succeeded $sessionId $sessionName succeeded=$succeeded ping=$pingDirect ui.ping=$pingUiThread ms=$durationMs")

    // The circle events log only the event name and the user's client id.
    private fun log(event: String, user: RdUserModel) = logger.info("$event ${user.userId.clientIdValue}")
  }
}
