package com.jetbrains.thinclient.document

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.SaveAndSyncHandler
import com.intellij.ide.SaveAndSyncHandlerListener
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.impl.ApplicationImpl
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.components.service
import com.intellij.openapi.fileEditor.FileDocumentManagerListener
import com.intellij.openapi.util.Disposer
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.ide.model.RdRefreshRequest
import com.jetbrains.rd.ide.model.RdSaveAllRequest
import com.jetbrains.rd.ide.model.RdSaveSettingsRequest
import com.jetbrains.rdclient.client.createAppSession
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import javax.swing.SwingUtilities

/** The registered document listeners send their requests to the backend through the frontend's session. */
class DocumentListenersTest {
  private val application = ApplicationManager.getApplication()
  private val disposable = Disposer.newDisposable("session")
  /**
   * JUnit makes a new instance for each test, so each test gets its own session. Registering it
   * under the disposable lets closeSession unregister it again.
   */
  private val session = createAppSession(ClientId("guest"), application as ApplicationImpl, Protocol("test")).also {
    application.service<ClientSessionsManager>().registerSession(disposable, it)
  }
  /**
   * This is a getter, so every read asks the session's executor for its current list of sent
   * requests.
   */
  private val sent get() = FrontendAsyncRequestExecutor.getInstance(session).sentRequests

  @AfterEach
  fun closeSession() = Disposer.dispose(disposable)

  @Test
  fun `saving all documents on the client sends one save-all request`() {
    application.messageBus.syncPublisher(FileDocumentManagerListener.TOPIC).beforeAllDocumentsSaving()

    assertEquals(1, sent.size)
    assertTrue(sent.single() is RdSaveAllRequest)
  }

  @Test
  fun `save and refresh send the save-settings and refresh requests`() {
    val publisher = application.messageBus.syncPublisher(SaveAndSyncHandlerListener.TOPIC)
    publisher.beforeSave(SaveAndSyncHandler.SaveTask(true), false)
    // Lets events already queued on the event dispatch thread run first. Anything beforeSave
    // posted there is then sent before the refresh request, and the order is asserted below.
    SwingUtilities.invokeAndWait { }
    publisher.beforeRefresh()

    val saveSettings = sent[0] as RdSaveSettingsRequest
    assertTrue(saveSettings.forceSavingAllSettings)
    assertEquals(false, saveSettings.forceExecuteImmediately)
    assertTrue(sent[1] is RdRefreshRequest)
    // The count is checked last, so a missing or out-of-order request fails on its own assertion
    // first.
    assertEquals(2, sent.size)
  }
}
