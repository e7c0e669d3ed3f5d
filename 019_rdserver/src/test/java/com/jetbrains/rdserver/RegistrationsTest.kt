package com.jetbrains.rdserver

import com.intellij.ide.plugins.PluginRegistry
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

/**
 * Each of the backend's registrations names a class that loads and has the registered type. Their jobs run in a
 * client's session, which the stand-in host does not make, or need string tables that are absent.
 */
class RegistrationsTest {
  private val loader = javaClass.classLoader

  private fun registered(pointName: String, attribute: String): List<String> =
    PluginRegistry.getInstance().extensions(pointName)
      .mapNotNull { it.attribute(attribute) }
      .filter { it.startsWith("com.jetbrains.rdserver.") }

  @Test
  fun theClientProjectSessionServicesLoad() {
    val services = registered("com.intellij.projectService", "serviceImplementation")
    assertEquals(setOf("com.jetbrains.rdserver.filters.BackendConsoleFilterHost"), services.toSet())
    for (name in services) {
      assertEquals(name, Class.forName(name, false, loader).name)
      val entry = PluginRegistry.getInstance().extensions("com.intellij.projectService").first { it.attribute("serviceImplementation") == name }
      assertEquals("remote", entry.attribute("client"), name)
    }
  }

  @Test
  fun theClientSessionServicesLoad() {
    val services = registered("com.intellij.applicationService", "serviceImplementation")
    assertEquals(setOf(
      "com.jetbrains.rdserver.editors.BackendEditorHost",
      "com.jetbrains.rdserver.jba.BackendJbaInfoModelHost",
      "com.jetbrains.rdserver.actions.BackendActionsRegistrationHost",
    ), services.toSet())
    for (name in services) {
      val type = Class.forName(name, false, loader)
      assertEquals(name, type.name)
      val entry = PluginRegistry.getInstance().extensions("com.intellij.applicationService").first { it.attribute("serviceImplementation") == name }
      assertEquals("remote", entry.attribute("client"), name)
    }
  }
}
