package com.jetbrains.thinclient.connection

import com.intellij.openapi.extensions.PluginId
import com.jetbrains.rd.framework.IProtocol

/** The client's own licensing, used where the host provides none; the host's licensing can't be had, so it does nothing. */
object LicenseFallback {
  /**
   * Has no effect, so calling it again changes nothing.
   */
  fun enable() {}
}

/** Whether the plug-in is enabled on the host: the host's answer is not in the source, so none is. */
suspend fun isPluginEnabledOnHost(protocol: IProtocol, id: PluginId): Boolean = false

/** Whether the host provides the client's licence: the host's licensing can't be had, so it doesn't. */
suspend fun isLicenseProvidedByHost(protocol: IProtocol): Boolean = false
