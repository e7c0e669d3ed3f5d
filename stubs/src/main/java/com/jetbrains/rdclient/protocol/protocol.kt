// Stand-in for the host's frontend protocol set-up (com.jetbrains.rdclient.protocol): only the members this project calls.
package com.jetbrains.rdclient.protocol

import com.intellij.openapi.extensions.ExtensionPointName
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.Serializers
import com.jetbrains.rd.framework.createBackgroundScheduler
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler

/** The frontend protocol's scheduler: its own thread, for the lifetime. */
class RdDispatcher(lifetime: Lifetime) : IScheduler by createBackgroundScheduler(lifetime, "RdDispatcher")

/** Registers its types with a new protocol's serializers. */
interface RdStartUpSerializerRegistrar {
  fun register(serializers: Serializers)

  companion object {
    val EP_NAME = ExtensionPointName<RdStartUpSerializerRegistrar>("com.intellij.rdclient.startUpSerializerRegistrar")
  }
}

/** Sets up a new frontend protocol. */
interface FrontendProtocolInitializer {
  fun initialize(protocol: IProtocol)

  companion object {
    val EP_NAME = ExtensionPointName<FrontendProtocolInitializer>("com.intellij.rdclient.frontendProtocolInitializer")
  }
}
