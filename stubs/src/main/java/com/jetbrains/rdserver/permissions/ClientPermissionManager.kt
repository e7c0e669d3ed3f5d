// Stand-in for the remote-development backend's ClientPermissionManager: only the members this project calls.
package com.jetbrains.rdserver.permissions

import com.intellij.openapi.client.ClientProjectSession

/** What a client may do in a project: the stand-in lets the controlling client (the owner) write files, and no guest. */
class ClientPermissionManager private constructor(private val session: ClientProjectSession) {
  fun hasFileWriteAccess(): Boolean = session.isController

  companion object {
    fun getInstance(session: ClientProjectSession): ClientPermissionManager = ClientPermissionManager(session)
  }
}
