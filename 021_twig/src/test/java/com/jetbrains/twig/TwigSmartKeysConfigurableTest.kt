package com.jetbrains.twig

import com.intellij.ide.plugins.PluginRegistry
import com.intellij.openapi.options.SearchableConfigurable
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import javax.swing.JCheckBox

class TwigSmartKeysConfigurableTest {
  @Test
  fun pageLoadsTheSettingsAndApplyWritesAChangeBack() {
    val registry = PluginRegistry.getInstance()
    val entry = registry.extensions("com.intellij.applicationConfigurable").single { it.attribute("id") == "editor.preferences.twigOptions" }
    val page = registry.extensionInstance(entry) as SearchableConfigurable
    val settings = TwigSmartKeysConfiguration.getInstance()
    // Changed before the page is built, so the page must read it and show the box unchecked.
    settings.isSyncDelimiterEditing = false

    // Relies on the sync box coming before the closing box among the panel's checkboxes.
    val (sync, closing) = page.createComponent().components.filterIsInstance<JCheckBox>()
    assertEquals("Simultaneous delimiter editing", sync.text)
    assertFalse(sync.isSelected)
    // Relies on closing insertion still at its default of true.
    assertTrue(closing.isSelected)
    // A freshly built page matches the settings it loaded.
    assertFalse(page.isModified)

    closing.isSelected = false
    assertTrue(page.isModified)
    // Apply writes the box to the shared settings and clears the modified state.
    page.apply()
    assertFalse(settings.isClosingDelimiterAutoInsertion)
    assertFalse(page.isModified)
  }
}
