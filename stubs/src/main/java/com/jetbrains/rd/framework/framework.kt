// Stand-in for the protocol library's (rd) framework functions: only the members this project calls.
package com.jetbrains.rd.framework

val RdBindableBase.protocolOrThrow: IProtocol
  get() = protocol ?: throw IllegalStateException("Not bound to a protocol: $this")
