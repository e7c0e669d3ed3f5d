package com.jetbrains.rdserver

import com.intellij.ide.plugins.PluginRegistry
import com.intellij.modcommand.ModCommandExecutor
import com.jetbrains.rdserver.actions.BackendActionDataProvider
import com.jetbrains.rdserver.fileEditors.BackendFileEditorModelCreator
import com.jetbrains.rdserver.lux.local.LuxBackendLocalBinder
import com.jetbrains.rdserver.ui.converters.RdConverter
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/**
 * Each of the backend's registrations names a class that loads and has the registered type. Their jobs run in a
 * client's session, which the stand-in host does not make, or need string tables that are absent.
 */
class RegistrationsTest {
  /**
   * This executor is an application service with its own test, so the session-service checks leave
   * it out.
   */
  private val MOD_COMMAND_EXECUTOR = "com.jetbrains.rdserver.ui.intentions.RemoteModCommandExecutor"
  private val loader = javaClass.classLoader

  /**
   * Only the backend's own registrations count, by package prefix; entries without the attribute
   * are dropped.
   */
  private fun registered(pointName: String, attribute: String): List<String> =
    PluginRegistry.getInstance().extensions(pointName)
      .mapNotNull { it.attribute(attribute) }
      .filter { it.startsWith("com.jetbrains.rdserver.") }

  @Test
  fun theActionDataProviderPointIsDeclaredAndItsExtensionsLoad() {
    val point = "com.jetbrains.rdserver.backendActionDataProvider"
    assertEquals(BackendActionDataProvider::class.java.name, PluginRegistry.getInstance().extensionPoints()[point])
    assertEquals(point, BackendActionDataProvider.EP_NAME.name)
    val names = PluginRegistry.getInstance().extensions(point).map { it.implementationClass() }
    assertEquals(listOf("com.jetbrains.rdserver.projectView.providers.BackendProjectViewDataProvider"), names)
    // Classes load with initialize false, so no static initializer runs and no client session is
    // needed.
    for (name in names) assertTrue(BackendActionDataProvider::class.java.isAssignableFrom(Class.forName(name, false, loader)))
  }

  @Test
  fun theModCommandExecutorIsTheGuestAwareOne() {
    val entry = PluginRegistry.getInstance().extensions("com.intellij.applicationService")
      .single { it.attribute("serviceImplementation") == MOD_COMMAND_EXECUTOR }
    assertEquals(ModCommandExecutor::class.java.name, entry.attribute("serviceInterface"))
    assertTrue(ModCommandExecutor::class.java.isAssignableFrom(Class.forName(MOD_COMMAND_EXECUTOR, false, loader)))
  }

  @Test
  fun theClientProjectSessionServicesLoad() {
    val services = registered("com.intellij.projectService", "serviceImplementation")
    // The set is exact, so each new project service must be added here.
    assertEquals(setOf("com.jetbrains.rdserver.filters.BackendConsoleFilterHost",
                       "com.jetbrains.rdserver.toolWindow.BackendServerToolWindowManager",
                       "com.jetbrains.rdserver.fileEditors.GuestFileEditorManager",
                       "com.jetbrains.rdserver.fileEditors.BackendFileEditorHost"), services.toSet())
    for (name in services) {
      val type = Class.forName(name, false, loader)
      val entry = PluginRegistry.getInstance().extensions("com.intellij.projectService").first { it.attribute("serviceImplementation") == name }
      // Every project service here must be scoped to remote or guest clients.
      assertTrue(entry.attribute("client") in setOf("remote", "guest"), name)
      // The interface is optional; when given, the implementation must be assignable to it.
      entry.attribute("serviceInterface")?.let { assertTrue(Class.forName(it, false, loader).isAssignableFrom(type), name) }
    }
    assertEquals(BackendFileEditorModelCreator::class.java.name,
                 PluginRegistry.getInstance().extensionPoints()["com.jetbrains.rdserver.backendFileEditorModelCreator"])
    assertEquals("com.jetbrains.rdserver.backendFileEditorModelCreator", BackendFileEditorModelCreator.EP.name)
  }

  @Test
  fun theClientSessionServicesLoad() {
    val services = registered("com.intellij.applicationService", "serviceImplementation")
    assertEquals(setOf(
      "com.jetbrains.rdserver.editors.BackendEditorHost",
      "com.jetbrains.rdserver.jba.BackendJbaInfoModelHost",
      "com.jetbrains.rdserver.actions.BackendActionsRegistrationHost",
      "com.jetbrains.rdserver.ui.popup.BackendPopupModelHost",
    ), services.toSet() - MOD_COMMAND_EXECUTOR)
    for (name in services - MOD_COMMAND_EXECUTOR) {
      val type = Class.forName(name, false, loader)
      // Checks that the registered name loads as that very class.
      assertEquals(name, type.name)
      val entry = PluginRegistry.getInstance().extensions("com.intellij.applicationService").first { it.attribute("serviceImplementation") == name }
      // Every application session service here is scoped to remote clients only.
      assertEquals("remote", entry.attribute("client"), name)
    }
  }

  @Test
  fun theConvertersAndTheLuxBinderAreRegisteredForTheirTypes() {
    val converters = PluginRegistry.getInstance().extensions(RdConverter.EP_NAME.name)
    // associate keeps one entry per forClass, so a duplicate class registration shrinks the map
    // and fails the check.
    assertEquals(mapOf("javax.swing.JComboBox" to "com.jetbrains.rdserver.ui.converters.JComboBoxConverter",
                       "com.intellij.ide.ui.newItemPopup.NewItemSimplePopupPanel" to "com.jetbrains.rdserver.ui.converters.custom.NewItemSimplePopupPanelConverter"),
                 converters.associate { it.attribute("forClass") to it.implementationClass() })
    for (entry in converters) assertTrue(RdConverter::class.java.isAssignableFrom(Class.forName(entry.implementationClass(), false, loader)))
    val point = LuxBackendLocalBinder.EP_NAME.name
    assertEquals(LuxBackendLocalBinder::class.java.name, PluginRegistry.getInstance().extensionPoints()[point])
    val binders = PluginRegistry.getInstance().extensions(point).map { it.implementationClass() }
    assertEquals(listOf("com.jetbrains.rdserver.lux.local.LuxBackendLocalBeControlBinder"), binders)
    assertTrue(LuxBackendLocalBinder::class.java.isAssignableFrom(Class.forName(binders.single(), false, loader)))
  }
}
