package com.jetbrains.thinclient.connection.handshake

import com.jetbrains.rd.platform.codeWithMe.wire.ProtocolWire
import java.security.cert.X509Certificate

/** The host as it introduced itself in the handshake. */
class HostAgent(private val capabilities: Set<Int>) {
  /**
   * A capability the host did not list gives false.
   */
  fun hasCapability(capability: Int): Boolean = capability in capabilities
}

/** Reads the host's introduction and certificate off the wire. */
object HostHandshake {
  /**
   * The certificate can be null, and CertificateUtil.readExtension throws on a null certificate.
   */
  fun read(wire: ProtocolWire): Pair<HostAgent, X509Certificate?> = HostAgent(wire.hostCapabilities()) to wire.hostCertificate()
}
