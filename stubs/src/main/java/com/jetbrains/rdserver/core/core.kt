// Stand-in for the remote-development backend's core functions (com.jetbrains.rdserver.core): only the members this project calls.
package com.jetbrains.rdserver.core

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientAppSessionImpl
import com.jetbrains.rd.framework.IProtocol

/** The protocol of a remote client's session. */
val ClientAppSession.protocol: IProtocol
  get() = (this as? ClientAppSessionImpl)?.protocol ?: throw IllegalStateException("No protocol for the session $name")

private val projectModels = java.util.concurrent.ConcurrentHashMap<com.intellij.openapi.client.ClientProjectSession, com.jetbrains.rd.ide.model.Solution>()

/** The protocol model of a client's project session. */
val com.intellij.openapi.client.ClientProjectSession.protocolModel: com.jetbrains.rd.ide.model.Solution
  get() = projectModels.computeIfAbsent(this) { com.jetbrains.rd.ide.model.Solution() }
