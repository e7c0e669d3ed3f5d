package com.intellij.cwm.plugin.options

import com.intellij.ide.util.PropertiesComponent
import com.intellij.openapi.components.Service
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.net.URL

/** The lobby server setting: a public lobby at the URL kept in the application's properties, else none. */
@Service
class CodeWithMeSystemSettings {
  companion object {
    const val LOBBY_URL_PROPERTY = "cwm.lobby.url"

    /** The product's own public lobby: none is named here. */
    val DEFAULT_LOBBY_URL: URL? = null
  }

  /**
   * The property is read once at construction. Later changes show up only when made through
   * setLobbyUrlToPropertiesComponent.
   */
  private val config = MutableStateFlow(configOf(PropertiesComponent.getInstance().getValue(LOBBY_URL_PROPERTY)))

  val currentConfig: StateFlow<LobbyServerConfiguration> = config

  fun setLobbyUrlToPropertiesComponent(url: URL) {
    PropertiesComponent.getInstance().setValue(LOBBY_URL_PROPERTY, url.toString())
    config.value = configOf(url.toString())
  }

  /**
   * A stored URL always counts as a public, editable lobby, and no value means Disabled. A
   * malformed value throws MalformedURLException.
   */
  private fun configOf(url: String?): LobbyServerConfiguration =
    url?.let { LobbyServerConfiguration.Public(LobbyServerConfiguration.LobbyUrl(URL(it), true)) } ?: LobbyServerConfiguration.Disabled
}
