// Stand-in for the remote-development backend's document synchronisation (com.jetbrains.rdserver.document): only the members this project calls.
package com.jetbrains.rdserver.document

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.editor.Document
import com.jetbrains.rd.ide.model.RdDocumentId

/** Keeps a backend document in step with its copy on a client. */
interface DocumentSynchronizer {
  val document: Document

  fun sendInitialTextChange()
}

/** The session's synchronizer of the document: the stand-in host shares no documents with clients, so none. */
fun RdDocumentId.toSynchronizerOrNull(session: ClientAppSession): DocumentSynchronizer? = null
