package com.jetbrains.rd.platform.codeWithMe.session.quic.auth

import com.jetbrains.rd.platform.codeWithMe.model.HostCertificate
import com.jetbrains.rdserver.protocol.auth.AcceptedSessionValidator

/** Authenticates a connection's session on the host's side ([isHost]) with the host's certificate. */
class ConnectionAuthenticator(val isHost: Boolean, private val validator: AcceptedSessionValidator,
                              val hostCertificate: () -> HostCertificate?) {
  /**
   * The result comes from the validator alone.
   */
  fun authenticate(sessionId: String): Boolean = validator.validate(sessionId)
}
