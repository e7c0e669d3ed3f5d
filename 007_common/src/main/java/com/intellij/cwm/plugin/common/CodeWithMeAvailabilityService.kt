package com.intellij.cwm.plugin.common

/** Whether Code With Me may be used in this IDE: unless the system property `cwm.available` is "false". */
object CodeWithMeAvailabilityService {
  /**
   * toBoolean is true only for "true" in any case, so any other value, e.g. "no", turns it off.
   */
  fun isAvailable(): Boolean = System.getProperty("cwm.available", "true").toBoolean()
}
