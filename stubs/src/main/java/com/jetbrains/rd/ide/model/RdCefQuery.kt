// Stand-in for the host's protocol model (rd.ide.model) RdCefQuery: only the members this project calls.
package com.jetbrains.rd.ide.model

/** A page's query that a client's browser hands to the backend. */
data class RdCefQuery(val queryId: Long, val request: String, val persistent: Boolean, val frame: RdCefFrame)

/** A frame of a client's browser page. */
data class RdCefFrame(val url: String)
