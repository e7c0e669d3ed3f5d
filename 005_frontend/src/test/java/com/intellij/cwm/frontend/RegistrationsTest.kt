package com.intellij.cwm.frontend

import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.ide.plugins.PluginRegistry
import com.jetbrains.thinclient.connection.controller.SessionController
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** The registrations whose classes can't run here: their string data is absent. */
class RegistrationsTest {
  /**
   * Loads the class without initializing it, so its static set-up never runs and only its type is
   * checked.
   */
  private fun load(name: String?): Class<*> = Class.forName(name, false, javaClass.classLoader)

  @Test
  fun theGuestsUserManagerAndSessionControllerAreRegisteredForTheirServices() {
    val registry = PluginRegistry.getInstance()
    // The registered implementation must be a subtype of the service it is registered for.
    assertTrue(UserManager::class.java.isAssignableFrom(load(registry.projectServiceImplementation(UserManager::class.java.name))))
    assertTrue(SessionController::class.java.isAssignableFrom(load(registry.applicationServiceImplementation(SessionController::class.java.name))))
  }
}
