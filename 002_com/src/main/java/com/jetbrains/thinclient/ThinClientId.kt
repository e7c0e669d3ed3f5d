package com.jetbrains.thinclient

import com.intellij.codeWithMe.ClientId
import java.util.UUID

/** The client's id towards the host, made once per process, and the id its own protocol session goes by. */
object ThinClientId {
  /**
   * Random for each process, so two client processes get different ids and a restart gets a new
   * one.
   */
  private val id = ClientId("ThinClient-" + UUID.randomUUID())
  /**
   * Fixed text, the same in every process, so it names the protocol session rather than one
   * client.
   */
  private val fakeProtocolId = ClientId("ThinClient-protocol")

  /**
   * The same instance for the whole process.
   */
  fun getInstance(): ClientId = id

  fun getFakeProtocolId(): ClientId = fakeProtocolId
}
