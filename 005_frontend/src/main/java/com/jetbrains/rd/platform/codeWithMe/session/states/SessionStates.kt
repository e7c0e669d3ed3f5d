package com.jetbrains.rd.platform.codeWithMe.session.states

import com.jetbrains.rd.platform.codeWithMe.model.DisconnectReason

/** A step of a client's session. */
sealed class SessionState

/** The host ended the connection. */
class DisconnectedState(val disconnectReason: DisconnectReason) : SessionState()

/** The client is to end, with this exit code and message. */
class ExitState(val exitCode: Int, val message: String?) : SessionState()
