// Stand-in for the host's ClientAppSession: only the members this project calls.
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.components.ComponentManagerEx

/** A client's session with the application: its own services and its project sessions. */
interface ClientAppSession : ComponentManagerEx {
  val clientId: ClientId
  val name: String
  val isLocal: Boolean
  val isController: Boolean
  val isGuest: Boolean
  val isOwner: Boolean

  val isRemote: Boolean
    get() = !isLocal

  val projectSessions: List<ClientProjectSession>
}
