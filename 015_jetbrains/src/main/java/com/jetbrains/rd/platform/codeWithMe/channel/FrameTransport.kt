package com.jetbrains.rd.platform.codeWithMe.channel

import com.jetbrains.rd.platform.codeWithMe.frames.channel.FrameTypes.Frame
import com.jetbrains.rd.util.lifetime.Lifetime

/** Carries frames: sends them, and hands received ones either to handlers (once started) or to [receive]. */
interface FrameTransport {
  fun send(frame: Frame)

  /**
   * The handler stays registered until the given lifetime ends.
   */
  fun onFrame(lifetime: Lifetime, handler: (Frame) -> Unit)

  /**
   * The handler stays registered until the given lifetime ends.
   */
  fun onError(lifetime: Lifetime, handler: (Throwable) -> Unit)

  fun start()

  suspend fun receive(): Frame?
}
