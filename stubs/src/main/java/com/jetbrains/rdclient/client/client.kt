// Stand-in for the host's frontend session functions (com.jetbrains.rdclient.client): only the members this project calls.
package com.jetbrains.rdclient.client

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.Application
import com.intellij.openapi.application.impl.ApplicationImpl
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientAppSessionImpl
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.components.service
import com.jetbrains.rd.framework.IProtocol

/** The frontend's sessions with the backend, as registered with the application's session manager. */
fun Application.getFrontendSessions(): List<ClientAppSession> =
  service<ClientSessionsManager>().getSessions(ClientAppSession::class.java)

fun createAppSession(clientId: ClientId, application: ApplicationImpl, protocol: IProtocol): ClientAppSessionImpl =
  ClientAppSessionImpl(clientId, application, protocol)

val ClientAppSession.protocol: IProtocol
  @JvmName("protocolOf") get() = getProtocol()

fun ClientAppSession.getProtocol(): IProtocol =
  (this as? ClientAppSessionImpl)?.protocol ?: throw IllegalStateException("Not a frontend session: $name")

/** The project's session with the backend: the first remote one registered. */
fun com.intellij.openapi.project.Project.getFrontendProjectSession(): com.intellij.openapi.client.ClientProjectSession =
  ClientSessionsManager.getProjectSessions(this, com.intellij.openapi.client.ClientKind.REMOTE).firstOrNull()
    ?: throw IllegalStateException("No frontend session of the project: $this")

/** The protocol of the project's session, on which its models live. */
fun com.intellij.openapi.client.ClientProjectSession.getProtocolModel(): IProtocol = appSession.getProtocol()

/** The app session's session with the default project. */
fun createDefaultProjectSession(appSession: ClientAppSession): com.intellij.openapi.client.ClientProjectSession =
  object : com.intellij.openapi.client.ClientProjectSession,
           com.intellij.openapi.components.ComponentManager by com.intellij.openapi.project.ProjectManager.getInstance().defaultProject {
    override val project = com.intellij.openapi.project.ProjectManager.getInstance().defaultProject
    override val appSession = appSession
  }
