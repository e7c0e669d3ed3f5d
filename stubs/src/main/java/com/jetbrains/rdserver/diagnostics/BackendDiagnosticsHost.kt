// Stand-in for the remote-development backend's BackendDiagnosticsHost: only the members this project calls.
package com.jetbrains.rdserver.diagnostics

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.jetbrains.codeWithMe.model.LogFileData

/** Asks a client for its logs; the stand-in host has no client to ask, so there are none. */
class BackendDiagnosticsHost(private val session: ClientAppSession) {
  suspend fun getLog(): LogFileData? = null

  companion object {
    fun getInstance(session: ClientAppSession): BackendDiagnosticsHost = session.service<BackendDiagnosticsHost>()
  }
}
