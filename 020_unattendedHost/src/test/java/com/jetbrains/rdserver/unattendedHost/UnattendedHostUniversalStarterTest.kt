package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.findStarter
import com.intellij.ide.plugins.PluginRegistry
import com.intellij.openapi.application.ApplicationStarter
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.project.Project
import com.intellij.openapi.startup.ProjectActivity
import com.jetbrains.rd.platform.util.idea.LifetimedService
import java.lang.reflect.Modifier
import kotlinx.coroutines.CoroutineScope
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class UnattendedHostUniversalStarterTest {
  /**
   * Loads without initialising, so the static initialisers of the checked classes do not run.
   */
  private fun load(name: String): Class<*> = Class.forName(name, false, javaClass.classLoader)

  @Test
  fun eachRegistrationOfTheStartResolvesToItsClass() {
    val registry = PluginRegistry.getInstance()
    // Maps each starter id to its class. A duplicate id would keep only the last class.
    val starters = registry.extensions("com.intellij.appStarter").associate { it.attribute("id") to load(it.implementationClass()) }
    assertEquals(mapOf("unattended" to UnattendedHostUniversalStarter::class.java, "showDialog" to ShowDialogStarter::class.java), starters)
    assertTrue(starters.values.all { ApplicationStarter::class.java.isAssignableFrom(it) })

    val activities = registry.extensions("com.intellij.postStartupActivity").map { load(it.implementationClass()) }
    assertTrue(activities.any { it.name == "com.intellij.cwm.plugin.internal.RdServerOnProjectOpen" && ProjectActivity::class.java.isAssignableFrom(it) })

    val components = registry.extensions("project-components").map { it.implementationClass() }
    assertEquals(listOf("com.intellij.cwm.plugin.toolWindow.BackendToolwindowUnsupportedNotificationTracker"), components)
    // Each project component needs a constructor taking a Project. getDeclaredConstructor throws
    // if there is none.
    components.forEach { load(it).getDeclaredConstructor(Project::class.java) }

    for (service in listOf("com.intellij.cwm.plugin.licensing.BackendConnectionService", "com.intellij.cwm.plugin.following.FollowMeManager")) {
      val implementation = load(registry.projectServiceImplementation(service))
      // The registered implementation must be a concrete subtype of the service. The service name
      // is the failure message.
      assertTrue(load(service).isAssignableFrom(implementation) && !Modifier.isAbstract(implementation.modifiers), service)
    }

    // The guests' connection statistics: a service of each guest's project session.
    val statistics = registry.extensions("com.intellij.projectService").single { it.implementationClass().endsWith(".CwmGuestsConnectionStatisticsManager") }
    assertEquals("guest", statistics.attribute("client"))
    val statisticsClass = load(statistics.implementationClass())
    assertTrue(LifetimedService::class.java.isAssignableFrom(statisticsClass))
    // A lifetimed service built per guest project session, with a coroutine scope.
    statisticsClass.getDeclaredConstructor(ClientProjectSession::class.java, CoroutineScope::class.java)
  }

  @Test
  fun theStartStopsAtTheInitialisationOfTheStarterUtilitiesWhoseStringsAreAbsent() {
    val starter = findStarter("unattended")
    assertInstanceOf(UnattendedHostUniversalStarter::class.java, starter)
    // premain fails inside UnattendedStarterUtil's static initialiser. The cause's first <clinit>
    // frame names that class.
    val error = assertThrows<ExceptionInInitializerError> { starter!!.premain(listOf("unattended", "-p", "5999", "/project")) }
    assertInstanceOf(StringIndexOutOfBoundsException::class.java, error.cause)
    assertEquals(UnattendedStarterUtil::class.java.name, error.cause!!.stackTrace.first { it.methodName == "<clinit>" }.className)
  }
}
