package com.jetbrains.rd.platform.codeWithMe.frames

import com.intellij.openapi.diagnostic.Logger

/** The logger of the connection's channels and frames. */
object Logging {
  /**
   * The leading # marks a category name rather than a class name.
   */
  private val logger = Logger.getInstance("#com.jetbrains.rd.platform.codeWithMe.frames")

  fun logger(): Logger = logger
}
