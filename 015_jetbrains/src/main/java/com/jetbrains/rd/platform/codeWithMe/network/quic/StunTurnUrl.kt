package com.jetbrains.rd.platform.codeWithMe.network.quic

/** A STUN or TURN server's URL (`stun:host[:port]`, `turn:host[:port][?transport=udp]`). */
data class StunTurnUrl(val scheme: String, val host: String, val port: Int?) {
  /** The port, else the protocols' default one. */
  val portNotNull: Int get() = port ?: 3478

  companion object {
    /**
     * The host is either a bracketed IPv6 literal or a name without ':', '?' or '['. Anything
     * after '?' is ignored.
     */
    private val pattern = Regex("""(stuns?|turns?):(\[[^]]+]|[^:?\[]+)(?::(\d+))?(?:\?.*)?""")

    fun tryParse(url: String): StunTurnUrl? {
      // Surrounding whitespace is ignored, and any other form gives null. For example,
      // "turn:[::1]:3479?transport=udp" gives ("turn", "::1", 3479).
      val match = pattern.matchEntire(url.trim()) ?: return null
      val (scheme, host, port) = match.destructured
      // A missing port, or one too large for Int, is null.
      return StunTurnUrl(scheme, host.removePrefix("[").removeSuffix("]"), port.toIntOrNull())
    }
  }
}
