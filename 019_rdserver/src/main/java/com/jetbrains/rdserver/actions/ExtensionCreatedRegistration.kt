package com.jetbrains.rdserver.actions

import com.jetbrains.rd.ide.model.AsyncActionsModel

internal class ExtensionCreatedRegistration(private val host: BackendActionsRegistrationHost) {

  suspend fun sendRegistry(model: AsyncActionsModel) {
    // When an extension is created, we just republish the whole registry.
    host.sendActionRegistry(model)
  }
}
