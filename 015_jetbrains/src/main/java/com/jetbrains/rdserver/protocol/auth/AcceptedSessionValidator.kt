package com.jetbrains.rdserver.protocol.auth

/** Lets a connection in when any session is accepted, or when its session is one the host accepted. */
class AcceptedSessionValidator(private val acceptAnySession: Boolean, private val isSessionAccepted: (String) -> Boolean) {
  /**
   * When any session is accepted, isSessionAccepted is not called.
   */
  fun validate(sessionId: String): Boolean = acceptAnySession || isSessionAccepted(sessionId)
}
