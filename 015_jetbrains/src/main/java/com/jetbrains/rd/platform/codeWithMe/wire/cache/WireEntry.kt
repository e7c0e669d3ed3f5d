package com.jetbrains.rd.platform.codeWithMe.wire.cache

import com.intellij.codeWithMe.ClientId
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.platform.codeWithMe.wire.model.socket.WireSocket

/** A client's cached wire, with when it was last used (null: not in use). */
class WireEntry(val handle: Handle, @Volatile var timestamp: Long? = null) {
  /** The wire with the protocol over it; releasing it ends them. */
  interface Handle {
    /**
     * The timestamp is null while the wire is in use, and holds its last use once released.
     */
    val wire: Wire

    val protocol: IProtocol

    /**
     * The entry may be null.
     */
    suspend fun release(entry: WireEntry?)
  }

  interface Wire {
    val socket: WireSocket?

    val name: String

    val clientId: ClientId

    /** The bytes the wire holds, not yet sent. */
    val bufferSize: Long

    /** The wire's description for the log. */
    fun stringTable(): String
  }

  /**
   * For the log: shows the wire's name and the timestamp, or null.
   */
  override fun toString() = "WireEntry(${handle.wire.name}, timestamp=$timestamp)"
}
