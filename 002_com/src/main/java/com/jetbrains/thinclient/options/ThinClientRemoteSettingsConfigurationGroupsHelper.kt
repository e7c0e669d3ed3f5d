package com.jetbrains.thinclient.options

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RemoteSettingsSessionKey
import com.jetbrains.codeWithMe.model.remoteSettingsModel
import com.jetbrains.rd.platform.rdProjectId
import com.jetbrains.rdclient.client.protocol

/** Application service: the backend's settings pages of a session, as client pages, by id. */
class ThinClientRemoteSettingsConfigurationGroupsHelper {
  /** The page of that id in the backend's settings session for the project (or the application), or null. */
  fun getConfigurableFromId(project: Project?, id: String): Configurable? {
    // Null until getInstance has given this service a session, and then there is no page.
    val session = this.session ?: return null
    // A null project looks up the application's settings session, whose key has a null project id.
    val settingsSession = session.protocol.remoteSettingsModel.remoteSettingsSessions[RemoteSettingsSessionKey(project?.rdProjectId)] ?: return null
    // The first page with that id wins; any later duplicates are never returned.
    val info = settingsSession.configurablesInfos.firstOrNull { it.id == id } ?: return null
    // A new client page on every call; pages are not cached.
    return ThinClientRemoteConfigurable(settingsSession, session, info)
  }

  /**
   * Set on every getInstance call to the session the service was looked up from.
   */
  private var session: ClientAppSession? = null

  companion object {
    fun getInstance(session: ClientAppSession): ThinClientRemoteSettingsConfigurationGroupsHelper =
      session.service<ThinClientRemoteSettingsConfigurationGroupsHelper>().also { it.session = session }
  }
}
