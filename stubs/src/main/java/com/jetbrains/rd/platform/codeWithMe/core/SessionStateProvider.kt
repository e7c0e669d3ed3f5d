// Stand-in for the host's session state provider (rd.platform.codeWithMe.core): only the members this project calls.
package com.jetbrains.rd.platform.codeWithMe.core

/** The state of the current remote session; the stand-in host runs none, so there is no state. */
class SessionStateProvider {
  fun getCurrentState(): Any? = null

  companion object {
    private val instance = SessionStateProvider()

    fun getInstance(): SessionStateProvider = instance
  }
}
