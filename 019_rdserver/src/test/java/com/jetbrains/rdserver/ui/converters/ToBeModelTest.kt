package com.jetbrains.rdserver.ui.converters

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.LocalClientAppSession
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Test
import javax.swing.JComboBox
import javax.swing.JLabel

/**
 * A Swing component goes to the client through the converter registered for its class; the combo box converter's
 * string data is absent, so reaching it stops at its initialisation.
 */
class ToBeModelTest {
  /**
   * Converter options for the local app session.
   */
  private val options = TrackOptions(LocalClientAppSession(ApplicationManager.getApplication()))

  @Test
  fun aComponentIsConvertedByTheConverterRegisteredForItsClass() {
    val lifetime = LifetimeDefinition()
    assertNotNull(toBeModel(JLabel("name"), options, lifetime))
    // The label and the combo box go to different converters. The combo box's converter fails in
    // its class initialiser, so this call ends in ExceptionInInitializerError instead of a model.
    assertThrows(ExceptionInInitializerError::class.java) { toBeModel(JComboBox(arrayOf("a", "b")), options, lifetime) }
    lifetime.terminate()
  }
}
