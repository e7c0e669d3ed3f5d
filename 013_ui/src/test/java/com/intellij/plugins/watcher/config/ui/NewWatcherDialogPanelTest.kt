package com.intellij.plugins.watcher.config.ui

import com.intellij.openapi.project.ProjectManager
import com.intellij.ui.components.JBTextField
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.awt.Component
import java.awt.Container
import java.nio.file.Path

class NewWatcherDialogPanelTest {
  /**
   * Each test opens its own project in a temporary directory, so tests share no project.
   */
  private fun form(dir: Path) = NewWatcherDialogPanel(ProjectManager.getInstance().loadAndOpenProject(dir.toString()))

  /**
   * The component and all its descendants, depth first, so nested panels are searched too.
   */
  private fun Component.descendants(): List<Component> =
    listOf(this) + ((this as? Container)?.components?.flatMap { it.descendants() } ?: emptyList())

  @Test
  fun controlsSetThroughTheirPropertiesAreThoseThePanelHolds(@TempDir dir: Path) {
    val form = form(dir)
    form.nameField.text = "Sass"
    form.outputFromStdout.isSelected = true

    val held = form.panel.descendants()
    // single fails on zero or several matches, so exactly one held text field shows the name, and
    // it is the one the property returns.
    assertSame(form.nameField, held.filterIsInstance<JBTextField>().single { it.text == "Sass" })
    assertTrue(form.outputFromStdout in held && form.outputFromStdout.isSelected)
    assertTrue(form.scopeCombo in held)
    // A real project gets the scope combo, not the default-project one.
    assertFalse(form.scopeForDefaultProjectCombo in held)
  }

  @Test
  fun theDefaultProjectGetsThePlainScopeCombo() {
    // The default project swaps which of the two scope combos the panel holds.
    val form = NewWatcherDialogPanel(ProjectManager.getInstance().defaultProject)
    val held = form.panel.descendants()
    assertTrue(form.scopeForDefaultProjectCombo in held)
    assertFalse(form.scopeCombo in held)
  }

  @Test
  fun aFilterLineThatIsNoRegularExpressionMarksTheField(@TempDir dir: Path) {
    val field = form(dir).outputFilterField
    // An unclosed group does not compile, so the field is marked as an error.
    field.text = "(unclosed"
    assertNotNull(field.toolTipText)
    assertEquals("error", field.getClientProperty("JComponent.outline"))

    // Dollar-delimited macros compile as anchors, so the tooltip is cleared again.
    field.text = "\$FILE_PATH\$:\$LINE\$"
    assertNull(field.toolTipText)
  }
}
