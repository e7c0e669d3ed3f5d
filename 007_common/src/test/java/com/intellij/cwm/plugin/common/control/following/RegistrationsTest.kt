package com.intellij.cwm.plugin.common.control.following

import com.intellij.openapi.components.Service
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

/** The registrations whose classes can't run here: the editor marks need the host's real windows. */
class RegistrationsTest {
  @Test
  fun theEditorMarkServiceIsAProjectServiceOfItsClass() {
    // Loaded without being initialized, so the class's static code and its window dependencies
    // never run.
    val type = Class.forName("com.intellij.cwm.plugin.common.control.following.CodeWithMeEditorMarkService", false, javaClass.classLoader)
    assertEquals(listOf(Service.Level.PROJECT), type.getAnnotation(Service::class.java).value.toList())
  }
}
