// Stand-in for the host's frontend session listener (com.jetbrains.rdclient.connection): only the members this project calls.
package com.jetbrains.rdclient.connection

import com.intellij.openapi.client.ClientAppSession
import com.intellij.util.messages.Topic
import com.jetbrains.rd.util.lifetime.Lifetime

/** Told on the application's message bus of each frontend session once its protocol is up. */
interface ClientSessionListener {
  fun appSessionInitialized(lifetime: Lifetime, session: ClientAppSession) {}

  companion object {
    @JvmField
    val TOPIC = Topic(ClientSessionListener::class.java)
  }
}
