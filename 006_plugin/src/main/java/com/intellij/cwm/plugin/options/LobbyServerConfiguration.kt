package com.intellij.cwm.plugin.options

import java.net.URL

/** The lobby server that sessions are registered with: still being read, none, a company's own, or the public one. */
sealed class LobbyServerConfiguration {
  /** A lobby server's address, and whether the user may change it. */
  class LobbyUrl(val serverURL: URL, val isEditable: Boolean)

  /**
   * Loading and Disabled carry no URL; only Enterprise and Public hold a LobbyUrl.
   */
  object Loading : LobbyServerConfiguration()
  object Disabled : LobbyServerConfiguration()
  class Enterprise(val url: LobbyUrl) : LobbyServerConfiguration()
  class Public(val url: LobbyUrl) : LobbyServerConfiguration()
}
