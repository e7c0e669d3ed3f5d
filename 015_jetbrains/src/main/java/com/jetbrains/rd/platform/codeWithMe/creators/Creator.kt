package com.jetbrains.rd.platform.codeWithMe.creators

import com.jetbrains.codeWithMe.connection.TransportType
import com.jetbrains.rd.util.lifetime.Lifetime

/** Makes connections of one transport type; a null result means it could not make one. */
interface Creator {
  val name: String

  fun getTransport(): TransportType

  /**
   * The lifetime is passed so the attempt can end with it.
   */
  suspend fun createTransport(lifetime: Lifetime): CreatorsResult?
}
