package com.jetbrains.thinclient.sshAgentProxy.state

import com.intellij.openapi.components.service
import com.jetbrains.thinclient.sshAgentProxy.ConnectionParams

/** Application service: whether agent forwarding is on, the user's last consent, and the connection consented to for the session. */
class SshAgentForwardingSettings {
  /**
   * Forwarding starts enabled.
   */
  private var forwardingEnabled = true

  var lastDialogAuthState: AuthDialogState? = null

  var connectionParams: ConnectionParams? = null
    /**
     * Changed only through setCurrentSessionParams, and null until that is called.
     */
    private set

  fun getForwardingEnabled(): Boolean = forwardingEnabled

  fun setCurrentSessionParams(params: ConnectionParams) {
    connectionParams = params
  }

  companion object {
    fun getInstance(): SshAgentForwardingSettings = service()
  }
}
