// Stand-in for the remote-development backend's request functions (com.jetbrains.rdserver.requests): only the members this project calls.
package com.jetbrains.rdserver.requests

/** Waits until the backend's patch engine may take changes: the stand-in host has no pending ones. */
suspend fun awaitPatchEngine() {
}

/** The backend's patch engine of a client session: the changes made during a block go out as one patch. */
class PatchEngine {
  private val pending = java.util.concurrent.CopyOnWriteArrayList<Any>()

  fun addChange(change: Any) {
    pending.add(change)
  }

  suspend fun changeAccumulatingSession(block: () -> Any?): com.jetbrains.rd.ide.model.RdPatch {
    pending.clear()
    block()
    return com.jetbrains.rd.ide.model.RdPatch(pending.toList()).also { pending.clear() }
  }
}

private val engines = java.util.concurrent.ConcurrentHashMap<com.intellij.openapi.client.ClientAppSession, PatchEngine>()

fun com.intellij.openapi.client.ClientAppSession.getEngine(): PatchEngine = engines.computeIfAbsent(this) { PatchEngine() }
