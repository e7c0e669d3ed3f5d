package com.jetbrains.codeWithMe.connection

/** How a connection reaches the other side. */
enum class TransportType(val presentableName: String) {
  /**
   * The names are display text; renaming one changes only what users see.
   */
  DirectTcp("direct TCP"),
  TurnRelayQuic("QUIC over a TURN relay"),
}
