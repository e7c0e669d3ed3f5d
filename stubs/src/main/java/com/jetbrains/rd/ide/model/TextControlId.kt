// Stand-in for the host's protocol models of text controls and document patches (rd.ide.model): only the members this project calls.
package com.jetbrains.rd.ide.model

/** A document as the protocol names it. */
data class RdDocumentId(val id: String)

/** An editor (text control) of a document as the protocol names it. */
data class TextControlId(val documentId: RdDocumentId, val controlId: String)

/** The changes to documents and editors sent to a client in one go. */
class RdPatch(val changes: List<Any>)
