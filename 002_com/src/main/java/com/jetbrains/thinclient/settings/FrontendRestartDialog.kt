/*
 * Shows the restart-required prompt, sending it to the backend when a connection exists. If not
 * connected, or if no frontend session can be found, it falls back to the local RestartDialogImpl
 * prompt. Otherwise it asks the backend to restart over the first frontend session's protocol.
 */
package com.jetbrains.thinclient.settings

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.logger
import com.intellij.util.application
import com.intellij.util.ui.RestartDialog
import com.intellij.util.ui.RestartDialogImpl
import com.jetbrains.rdclient.client.getFrontendSessions
import com.jetbrains.rdclient.client.getProtocol
import com.jetbrains.thinclient.connection.StateFlags
import com.jetbrains.thinclient.pluginsSync.ThinClientPluginSyncProtocolHelper

private val logger = logger<FrontendRestartDialog>()

public class FrontendRestartDialog : RestartDialog {
    public override fun showRestartRequired() {
        // The disconnected state takes the local dialog path.
        if (!StateFlags.current.isConnected()) {
            RestartDialogImpl.showRestartRequired()
            return
        }
        val session: ClientAppSession? = application.getFrontendSessions().firstOrNull()

        // When connected but no session is found, it logs an error with an empty message and then
        // still shows the local dialog.
        if (session == null) {
            logger.error("")
            RestartDialogImpl.showRestartRequired()
            return
        }
        ThinClientPluginSyncProtocolHelper.requestBackendRestart(session.getProtocol(), true)
    }
}
