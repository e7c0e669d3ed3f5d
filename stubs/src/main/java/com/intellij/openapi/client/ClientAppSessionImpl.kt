// Stand-in for the host's ClientAppSessionImpl: only the members this project calls.
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.impl.ApplicationImpl
import com.intellij.openapi.components.ComponentManager
import com.jetbrains.rd.framework.IProtocol
import java.util.concurrent.CopyOnWriteArrayList

/** A remote client's session with the application, over its protocol; its services are the application's. */
open class ClientAppSessionImpl(
  override val clientId: ClientId,
  application: ApplicationImpl,
  val protocol: IProtocol,
) : ClientAppSession, ComponentManager by application {
  override val name: String = clientId.value
  override val isLocal: Boolean = false
  override val isController: Boolean = true
  override val isGuest: Boolean = false
  override val isOwner: Boolean = false
  override val projectSessions: MutableList<ClientProjectSession> = CopyOnWriteArrayList()

  /** Registers the session's own components; the stand-in's services are the application's. */
  fun registerComponents() {}

  /** Starts loading the session's services in the scope; the stand-in's are made on first use. */
  fun preloadServices(scope: kotlinx.coroutines.CoroutineScope) {}
}
