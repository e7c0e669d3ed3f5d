package com.jetbrains.thinclient

import com.intellij.ide.logsUploader.LogProvider
import com.intellij.ide.plugins.PluginRegistry
import com.intellij.openapi.fileEditor.FileDocumentManagerListener
import com.intellij.ide.SaveAndSyncHandlerListener
import com.intellij.platform.settings.DelegatedSettingsController
import com.intellij.util.ui.RestartDialog
import com.jetbrains.rdclient.connection.ClientSessionListener
import com.jetbrains.thinclient.diagnostics.ThinClientDiagnosticsService
import com.jetbrains.thinclient.lux.LuxClientService
import com.jetbrains.thinclient.options.ThinClientRemoteSettingsConfigurationGroupsHelper
import com.jetbrains.thinclient.options.ThinClientRemoteSettingsManager
import com.jetbrains.thinclient.sshAgentProxy.state.SshAgentForwardingSettings
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** Each of 002's registrations names a class that loads and has the registered type (some can't run: their string data is absent). */
class RegistrationsTest {
  private val registry = PluginRegistry.getInstance()

  /**
   * Loads without initializing, so the registered class's static setup does not run.
   */
  private fun load(name: String?): Class<*> = Class.forName(name, false, javaClass.classLoader)

  private fun extensions(point: String): List<Class<*>> =
    registry.extensions(point).filter { it.implementationClass().startsWith("com.jetbrains.thinclient.") }.map { load(it.implementationClass()) }

  @Test
  fun `each registration resolves to a class of its type`() {
    // Checked by type only, so any subclass of RestartDialog passes.
    assertTrue(RestartDialog::class.java.isAssignableFrom(load(registry.applicationServiceImplementation(RestartDialog::class.java.name))))
    assertEquals(ThinClientDiagnosticsService::class.java,
                 load(registry.projectServiceImplementation(ThinClientDiagnosticsService::class.java.name)))
    for (service in listOf(SshAgentForwardingSettings::class.java, ThinClientRemoteSettingsManager::class.java,
                           ThinClientRemoteSettingsConfigurationGroupsHelper::class.java, LuxClientService::class.java)) {
      assertEquals(service, load(registry.applicationServiceImplementation(service.name)))
    }
    for ((point, type) in listOf("com.intellij.settingsController" to DelegatedSettingsController::class.java,
                                 "com.intellij.logProvider" to LogProvider::class.java)) {
      val classes = extensions(point)
      // Exactly one implementation from this module per point, so a second one fails here.
      assertEquals(1, classes.size, point)
      assertTrue(type.isAssignableFrom(classes.single()), point)
    }
    val topics = registry.applicationListeners().filterKeys { it.startsWith("com.jetbrains.thinclient.") }
    // The listeners must cover exactly these three topics. The set ignores how many listeners
    // share a topic.
    assertEquals(setOf(FileDocumentManagerListener::class.java.name, SaveAndSyncHandlerListener::class.java.name,
                       ClientSessionListener::class.java.name), topics.values.toSet())
    // Each listener class must implement the topic interface it is registered under.
    for ((listener, topic) in topics) assertTrue(load(topic).isAssignableFrom(load(listener)), listener)
  }
}
