// Stand-in for the host's protocol model (rd.ide.model) RdProjectId: only the members this project calls.
package com.jetbrains.rd.ide.model

/** A project's id as the frontend and the backend name it. */
data class RdProjectId(val value: String)
