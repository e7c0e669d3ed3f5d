package com.jetbrains.thinclient.connection

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.lifetime.Lifetime

/** The session's protocol extension listeners, for the protocol's lifetime. */
class FrontendProtocolExtListenerManager(
  val lifetime: Lifetime,
  val appSession: ClientAppSession,
  val protocol: IProtocol,
  val name: String,
)
