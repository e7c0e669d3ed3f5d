// Stand-in for the host's ClientId: only the members this project calls.
package com.intellij.codeWithMe

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.asContextElement

/** Which user of a shared session something belongs to, and who an action is done for. */
data class ClientId(val value: String) {
  companion object {
    internal val currentId = ThreadLocal<ClientId?>()

    /** The session owner's id: the host's own user. */
    val ownerId: ClientId = ClientId("Host")

    /** This process's own user; the stand-in host runs as the owner. */
    val localId: ClientId
      get() = ownerId

    val current: ClientId
      get() = currentId.get() ?: localId

    val isCurrentlyUnderLocalId: Boolean
      get() = current == localId

    /** Runs the action as done for the client, then restores the one before. */
    fun <T> withClientId(clientId: ClientId?, action: () -> T): T {
      val before = currentId.get()
      currentId.set(clientId)
      try {
        return action()
      }
      finally {
        currentId.set(before)
      }
    }

    fun <T> withExplicitClientId(clientId: ClientId?, action: () -> T): T = withClientId(clientId, action)

    fun coroutineContext(): CoroutineContext = current.asContextElement()
  }
}

/** A coroutine context that makes the client current on the coroutine's threads. */
fun ClientId.asContextElement(): CoroutineContext.Element = ClientId.currentId.asContextElement(this)
