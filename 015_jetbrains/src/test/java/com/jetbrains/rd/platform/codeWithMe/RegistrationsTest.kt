package com.jetbrains.rd.platform.codeWithMe

import com.intellij.ide.plugins.PluginRegistry
import com.intellij.openapi.components.service
import com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.ConnectionConfigurationWidgetService
import com.jetbrains.rd.platform.codeWithMe.core.CoroutineSupport
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class RegistrationsTest {
  @Test
  fun theConnectionServicesAreRegisteredAndCreatedByTheHost() {
    val registry = PluginRegistry.getInstance()
    // Each service is registered with its own class as the implementation.
    assertEquals(CoroutineSupport::class.java.name, registry.applicationServiceImplementation(CoroutineSupport::class.java.name))
    assertEquals(ConnectionConfigurationWidgetService::class.java.name,
                 registry.applicationServiceImplementation(ConnectionConfigurationWidgetService::class.java.name))

    val support = CoroutineSupport.getInstance()
    // getInstance and the service lookup return the same instance.
    assertSame(support, service<CoroutineSupport>())
    // Shows the scope and dispatcher actually run a coroutine.
    assertEquals(42, runBlocking { support.scope.async(CoroutineSupport.dispatcher) { 42 }.await() })
    assertTrue(service<ConnectionConfigurationWidgetService>().isAvailable())
  }
}
