package com.jetbrains.thinclient.settings

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.impl.ApplicationImpl
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.components.service
import com.intellij.openapi.util.Disposer
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.ide.model.thinClientPluginSyncModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdclient.client.createAppSession
import com.jetbrains.thinclient.connection.StateFlags
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class FrontendRestartDialogTest {
  private val application = ApplicationManager.getApplication()
  private val disposable = Disposer.newDisposable("session")
  private val protocol = Protocol("test")

  @AfterEach
  fun disconnect() {
    Disposer.dispose(disposable)
    StateFlags.current = StateFlags(false)
  }

  @Test
  fun `a restart while connected asks the backend to restart with the client`() {
    application.service<ClientSessionsManager>().registerSession(disposable, createAppSession(ClientId("guest"), application as ApplicationImpl, protocol))
    val requests = mutableListOf<Boolean>()
    protocol.thinClientPluginSyncModel.requestBackendRestart.advise(Lifetime.Eternal) { requests.add(it) }
    StateFlags.current = StateFlags(true)

    FrontendRestartDialog().showRestartRequired()

    assertEquals(listOf(true), requests)
  }
}
