package com.jetbrains.rd.platform.codeWithMe.socket

import com.jetbrains.rd.platform.codeWithMe.frames.channel.FrameTypes.Frame

/** The session of a connection: frames are sent without waiting and received by suspending. */
interface PingSettings {
  /**
   * Whether frames can still be exchanged.
   */
  val isOpen: Boolean

  fun send(frame: Frame)

  suspend fun receive(): Frame
}
