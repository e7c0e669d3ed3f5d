// Stand-in for the host's ClientId: only the members this project calls.
package com.intellij.codeWithMe

/** Which user of a shared session something belongs to. */
data class ClientId(val value: String) {
  companion object {
    /** The session owner's id: the host's own user. */
    val ownerId: ClientId = ClientId("Host")

    /** This process's own user; the stand-in host runs as the owner. */
    val localId: ClientId
      get() = ownerId
  }
}
