// Stand-in for the remote-development backend's SessionAcceptanceHandler: only the members this project calls.
package com.jetbrains.rdserver.access.handshake

/** Decides whether a client's session is let in: any session, or those the check accepts. */
class SessionAcceptanceHandler(private val acceptAnySession: Boolean, private val isAccepted: (String) -> Boolean) {
  fun accepts(sessionId: String): Boolean = acceptAnySession || isAccepted(sessionId)
}
