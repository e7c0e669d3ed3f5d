package com.jetbrains.rdserver.options

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ConfigurableGroup
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CoroutineScope
import javax.swing.JComponent

/**
 * Highlights, on a settings page sent to a client, what the client's settings search finds. The session's model
 * carries no search text from the client, so no page gets a highlight.
 */
class BackendSpotlightsManager(
  project: Project?,
  groups: List<ConfigurableGroup>,
  session: RemoteSettingsSession,
  lifetime: Lifetime,
  scope: CoroutineScope,
) {
  /**
   * Installs nothing. The page keeps its own painting, and its lifetime is not used.
   */
  fun installSpotlightPainter(component: JComponent, configurable: Configurable, lifetime: Lifetime) {
  }
}
