// Stand-in for the remote-development backend's ClientPermissionManager: only the members this project calls.
package com.jetbrains.rdserver.permissions

import com.intellij.openapi.client.ClientProjectSession

/** What a client may do in a project: the stand-in lets the controlling client (the owner) write files, and no guest. */
class ClientPermissionManager private constructor(private val session: ClientProjectSession) {
  fun hasFileWriteAccess(): Boolean = session.isController

  /** Whether the client may see the file: the stand-in shows a client the files under the project only. */
  fun isVisible(file: com.intellij.openapi.vfs.VirtualFile): Boolean =
    session.project.basePath?.let { file.path.startsWith(it) } ?: false

  companion object {
    fun getInstance(session: ClientProjectSession): ClientPermissionManager = ClientPermissionManager(session)
  }
}
