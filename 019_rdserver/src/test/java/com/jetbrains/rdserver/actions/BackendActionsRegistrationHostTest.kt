package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.LocalClientAppSession
import com.jetbrains.rd.ide.model.ActionRegistrationModel
import com.jetbrains.rd.ide.model.AsyncActionsModel
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class BackendActionsRegistrationHostTest {
  @Test
  fun theRegistryIsPublishedAndAChangedActionIsRegisteredAgain() {
    val session = LocalClientAppSession(ApplicationManager.getApplication())
    val host = BackendActionsRegistrationHost(session)
    val model = AsyncActionsModel()
    val published = mutableListOf<List<ActionRegistrationModel>>()
    // Collects each published batch so the test can count batches and read the last.
    model.registerActions.advise(Lifetime.Eternal) { published.add(it) }

    runBlocking { host.sendActionRegistry(model) }
    // An empty prefix lists every registered action.
    val ids = ActionManager.getInstance().getActionIdList("")
    // Sending the registry publishes it as a single batch.
    assertEquals(1, published.size)
    assertEquals(ids.toSet(), published.single().map { it.id }.toSet())

    val id = ids.first()
    // Changing a template presentation should re-publish just that action, as a one-entry batch.
    ActionManager.getInstance().getAction(id).templatePresentation.text = "Renamed"
    val update = published.last().single()
    assertEquals(id, update.id)
    assertEquals("Renamed", update.presentation?.text)
    assertTrue(published.size == 2)
  }
}
