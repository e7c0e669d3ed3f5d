package com.jetbrains.rd.platform.codeWithMe.socket

/** A channel with a name for the log. */
interface NamedChannel {
  /**
   * Used in log messages.
   */
  val name: String
}
