package com.jetbrains.rdserver.unattendedHost

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.Application
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientSessionsManager

/** The session of the client that controls the host: a registered controller's, else the local user's. */
fun Application.getControllerSession(): ClientAppSession =
  getService(ClientSessionsManager::class.java).getSessions(ClientAppSession::class.java).firstOrNull { it.isController }
    ?: ClientSessionsManager.getAppSession(ClientId.localId)
