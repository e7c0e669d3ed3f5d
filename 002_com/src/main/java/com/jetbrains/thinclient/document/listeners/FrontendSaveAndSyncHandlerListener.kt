/*
 * Relays save and refresh notifications from the save-and-sync handler to the backend as frontend
 * requests. Settings saves are deferred with invokeLater. Refreshes are submitted at once. Both
 * are sent only when a frontend session exists.
 */
package com.jetbrains.thinclient.document.listeners

import com.intellij.ide.SaveAndSyncHandler.SaveTask
import com.intellij.ide.SaveAndSyncHandlerListener
import com.intellij.openapi.application.invokeLater
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.thinclient.document.requests.FrontendRefreshRequest
import com.jetbrains.thinclient.document.requests.FrontendSaveSettingsRequest
import com.jetbrains.thinclient.frontendAppSessionOrNull

class FrontendSaveAndSyncHandlerListener : SaveAndSyncHandlerListener {
  override fun beforeSave(task: SaveTask, forceExecuteImmediately: Boolean) {
    // The session is looked up inside the deferred block, so if no session exists when the block
    // runs, nothing is sent.
    invokeLater {
      frontendAppSessionOrNull?.let {
        beforeSave(it, task, forceExecuteImmediately)
      }
    }
  }

  private fun beforeSave(frontendAppSession: ClientAppSession, task: SaveTask, forceExecuteImmediately: Boolean) {
    // Both flags pass through unchanged, so the backend sees the same force-all-settings and
    // run-immediately choices as the local save.
    FrontendAsyncRequestExecutor.getInstance(frontendAppSession)
      .submitRequest(FrontendSaveSettingsRequest(task.forceSavingAllSettings, forceExecuteImmediately))
  }

  override fun beforeRefresh() {
    frontendAppSessionOrNull?.let {
      FrontendAsyncRequestExecutor.getInstance(it).submitRequest(FrontendRefreshRequest())
    }
  }
}
