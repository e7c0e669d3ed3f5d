// Stand-in for the package-check client library's ClientData: only the members this project calls.
package org.jetbrains.security

/** Who asks: an anonymous token and the literal of the [ApplicationMode] it runs in. */
data class ClientData(val anonymousToken: String, val applicationMode: Int)
