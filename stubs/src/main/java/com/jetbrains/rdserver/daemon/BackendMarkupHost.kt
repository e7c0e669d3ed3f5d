// Stand-in for the remote-development backend's BackendMarkupHost (highlighting sent to clients): only the members this project calls.
package com.jetbrains.rdserver.daemon

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project

/** Sends a document's or an editor's markup to a client. */
interface MarkupContributor {
  fun recoverMarkupState()
}

/** The session's markup contributors: the stand-in host sends no markup, so it has none. */
class BackendMarkupHost {
  fun getContributor(document: Document, project: Project): MarkupContributor? = null

  fun getContributor(editor: Editor): MarkupContributor? = null

  companion object {
    private val hosts = java.util.concurrent.ConcurrentHashMap<ClientAppSession, BackendMarkupHost>()

    fun getInstance(session: ClientAppSession): BackendMarkupHost = hosts.computeIfAbsent(session) { BackendMarkupHost() }
  }
}
