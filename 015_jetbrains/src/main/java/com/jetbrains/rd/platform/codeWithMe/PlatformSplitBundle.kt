package com.jetbrains.rd.platform.codeWithMe

import com.intellij.DynamicBundle

/** The messages of the split (remote development) platform. */
object PlatformSplitBundle : DynamicBundle("messages.PlatformSplitBundle") {
  /**
   * Spread, so each argument fills its own placeholder.
   */
  fun message(key: String, vararg params: Any): String = getMessage(key, *params)
}
