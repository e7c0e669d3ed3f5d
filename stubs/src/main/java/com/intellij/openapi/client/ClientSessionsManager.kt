// Stand-in for the host's ClientSessionsManager: only the members this project calls.
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.project.Project

/** The sessions of the clients: the stand-in host has only the local user's, and no remote client. */
object ClientSessionsManager {
  @JvmStatic
  fun getAppSession(clientId: ClientId): ClientAppSession? =
    if (clientId == ClientId.localId) LocalClientAppSession(ApplicationManager.getApplication()) else null

  @JvmStatic
  fun getProjectSessions(project: Project, kind: ClientKind): List<ClientProjectSession> = emptyList()
}
