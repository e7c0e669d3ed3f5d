package com.intellij.packageChecker

import com.intellij.openapi.util.registry.Registry

/** The package checker's registry keys (declared in plugin.xml). */
object RegistryKeys {
  const val SYNCHRONIZATION_TIMEOUT = "packageChecker.synchronization.timeout.ms"
  const val SERVER_URL = "packageChecker.server.url"

  /**
   * Stored as an int and widened to Long; the key names the unit as milliseconds.
   */
  fun getSynchronizationTimeout(): Long = Registry.intValue(SYNCHRONIZATION_TIMEOUT).toLong()
}
