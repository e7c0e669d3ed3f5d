package com.jetbrains.thinclient.lux

import com.intellij.openapi.components.service
import com.intellij.util.application
import com.jetbrains.rd.platform.codeWithMe.wire.stats.WireStats

/** The client's side of the mirrored backend windows: the statistics of the wire they travel on, once it counts them. */
class LuxClientService {
  /**
   * Null until someone sets it, so readers have to check.
   */
  var wireStats: WireStats? = null

  companion object {
    /**
     * An application service: one instance for the whole application.
     */
    fun getInstance(): LuxClientService = application.service<LuxClientService>()
  }
}
