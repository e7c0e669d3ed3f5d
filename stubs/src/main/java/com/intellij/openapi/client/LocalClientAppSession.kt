// Stand-in for the host's session of the local user: only the members this project calls.
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.Application
import com.intellij.openapi.components.ComponentManager

/** The local user's session: the owner's, whose services are the application's own. */
class LocalClientAppSession(application: Application) : ClientAppSession, ComponentManager by application {
  override val clientId: ClientId = ClientId.localId
  override val name: String = clientId.value
  override val isLocal: Boolean = true
  override val isController: Boolean = true
  override val isGuest: Boolean = false
  override val isOwner: Boolean = true
  override val projectSessions: List<ClientProjectSession> = emptyList()
}
