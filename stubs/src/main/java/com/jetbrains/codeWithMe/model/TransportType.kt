// Stand-in for the host's protocol model (codeWithMe.model) TransportType: only the members this project calls.
package com.jetbrains.codeWithMe.model

/** How a client reaches the backend: straight over TCP, or through a relay. */
enum class TransportType {
  DirectTcp,
  TurnRelayQuic,
}
