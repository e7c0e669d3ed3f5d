// Stand-in for the host's PatchEngineSynchronizationData (remote development): only the members this project calls.
package com.jetbrains.rd.platform.codeWithMe.patchEngine

import kotlinx.serialization.Serializable

/** The number of the last request the frontend queued, which the backend waits for before it answers a call. */
@Serializable
data class PatchEngineSynchronizationData(val lastQueuedRequest: Long)
