package com.jetbrains.thinclient.restrictions

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.jetbrains.rd.util.reactive.Property

/** Whether this client is restricted: a restricted guest may not use the session's own actions. */
@Service
class ThinClientRestrictions {
  /**
   * Starts unrestricted. isRestricted reads only the current value, so watch [restricted] to
   * follow changes.
   */
  val restricted = Property(false)

  fun isRestricted(): Boolean = restricted.value

  companion object {
    val instance: ThinClientRestrictions
      get() = service()
  }
}
