package com.jetbrains.thinclient.pluginsSync

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.ide.model.thinClientPluginSyncModel

object ThinClientPluginSyncProtocolHelper {
  /** Asks the backend to restart; with [withClient], the client restarts with it. */
  fun requestBackendRestart(protocol: IProtocol, withClient: Boolean) {
    // A signal fire with no answer, so this returns before any restart happens.
    protocol.thinClientPluginSyncModel.requestBackendRestart.fire(withClient)
  }
}
