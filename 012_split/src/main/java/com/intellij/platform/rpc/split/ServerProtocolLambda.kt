/*
 * Holds an rd Protocol and returns it as an IProtocol after calling RdTransportFactory.shouldRun.
 */
package com.intellij.platform.rpc.split

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.Protocol

internal class ServerProtocolLambda(private val protocol: Protocol) {

  fun invokeSuspend(): IProtocol {
    RdTransportFactory.shouldRun()
    return protocol
  }
}
