package com.intellij.cwm.plugin.licensing

import com.intellij.openapi.components.Service

/** The project's licences. The host's licensing can't be had here, so it holds no licence key. */
@Service(Service.Level.PROJECT)
class LicensingService {
  companion object {
    /**
     * Always returns an empty list.
     */
    fun getLicenseKeys(): List<String> = emptyList()
  }
}

/** Licensing set-up of the host: no sentinel is set here. */
object LicensingConfig {
  /**
   * Always returns null.
   */
  fun getSentinel(): Any? = null
}
