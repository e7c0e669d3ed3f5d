// Stand-in for the remote-development backend's BackendUserFocusHost: only the members this project calls.
package com.jetbrains.rdserver.ui

import com.intellij.openapi.client.ClientProjectSession

/** Where a client's focus is: the stand-in host has no client UI, so nowhere. */
class BackendUserFocusHost private constructor() {
  val currentFocus: Any? = null

  companion object {
    fun getInstance(session: ClientProjectSession): BackendUserFocusHost = BackendUserFocusHost()
  }
}
