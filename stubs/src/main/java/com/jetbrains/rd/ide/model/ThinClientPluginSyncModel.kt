// Stand-in for the host's protocol model of the plug-in sync between frontend and backend: only the members this project calls.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.reactive.Signal

class ThinClientPluginSyncModel {
  /** Asks the backend to restart (true: and the client with it). */
  val requestBackendRestart = Signal<Boolean>()
}

val IProtocol.thinClientPluginSyncModel: ThinClientPluginSyncModel
  get() = getOrCreateExtension(ThinClientPluginSyncModel::class.java) { ThinClientPluginSyncModel() }
