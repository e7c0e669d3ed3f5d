package com.jetbrains.thinclient.sshAgentProxy.state

import com.jetbrains.thinclient.sshAgentProxy.ConnectionParams
import com.jetbrains.thinclient.sshAgentProxy.ProvideAccessType

/** What the user chose in the consent dialog. */
class AuthDialogState {
  var connectionParams = ConnectionParams()
  /**
   * Defaults to this request only, so consent for the session has to be chosen.
   */
  var provideAccessType = ProvideAccessType.AllowForThisRequest

  val accessType: ProvideAccessType
    get() = provideAccessType
}
