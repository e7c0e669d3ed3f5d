package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.findStarter
import com.intellij.ide.plugins.PluginRegistry
import com.intellij.openapi.application.ApplicationStarter
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class UnattendedHostUniversalStarterTest {
  @Test
  fun eachRegisteredStarterIsAnApplicationStarterUnderItsCommandName() {
    val starters = PluginRegistry.getInstance().extensions("com.intellij.appStarter")
      .associate { it.attribute("id") to Class.forName(it.implementationClass(), false, javaClass.classLoader) }
    assertEquals(mapOf("unattended" to UnattendedHostUniversalStarter::class.java, "showDialog" to ShowDialogStarter::class.java), starters)
    assertTrue(starters.values.all { ApplicationStarter::class.java.isAssignableFrom(it) })
  }

  @Test
  fun theStartStopsAtTheInitialisationOfTheStarterUtilitiesWhoseStringsAreAbsent() {
    val starter = findStarter("unattended")
    assertInstanceOf(UnattendedHostUniversalStarter::class.java, starter)
    val error = assertThrows<ExceptionInInitializerError> { starter!!.premain(listOf("unattended", "-p", "5999", "/project")) }
    assertInstanceOf(StringIndexOutOfBoundsException::class.java, error.cause)
    assertEquals(UnattendedStarterUtil::class.java.name, error.cause!!.stackTrace.first { it.methodName == "<clinit>" }.className)
  }
}
