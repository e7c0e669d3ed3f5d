// Stand-in for the remote-development backend's request functions (com.jetbrains.rdserver.requests): only the members this project calls.
package com.jetbrains.rdserver.requests

/** Waits until the backend's patch engine may take changes: the stand-in host has no pending ones. */
suspend fun awaitPatchEngine() {
}
