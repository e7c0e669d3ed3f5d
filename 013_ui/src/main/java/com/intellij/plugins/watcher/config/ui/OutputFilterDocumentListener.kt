package com.intellij.plugins.watcher.config.ui

import com.intellij.openapi.util.text.StringUtil
import com.intellij.plugins.watcher.BackgroundTaskBundle
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException
import javax.swing.event.DocumentEvent
import javax.swing.event.DocumentListener

/**
 * Checks the output filters of the watcher form as they are typed: each line is a regular
 * expression, and the first line that is not one marks the field as an error and is named in its
 * tooltip.
 */
class OutputFilterDocumentListener(private val form: NewWatcherDialogPanel) : DocumentListener {
  override fun insertUpdate(e: DocumentEvent) = check()

  override fun removeUpdate(e: DocumentEvent) = check()

  override fun changedUpdate(e: DocumentEvent) = check()

  private fun check() {
    val field = form.outputFilterField
    // StringUtil.split drops empty parts, so blank lines are never checked and an empty field is
    // valid. Only the first bad line is reported.
    val invalid = StringUtil.split(field.text, "\n").firstOrNull { !isPattern(it) }
    // A null value removes the property, so the outline goes away once every line compiles.
    field.putClientProperty("JComponent.outline", invalid?.let { "error" })
    // The tooltip quotes the offending line; null removes it when all lines are valid.
    field.toolTipText = invalid?.let { BackgroundTaskBundle.message("file.watcher.dialog.error.invalid.output.filter", it) }
  }

  /**
   * Only syntax counts: any pattern that compiles is accepted.
   */
  private fun isPattern(filter: String): Boolean =
    try {
      Pattern.compile(filter)
      true
    }
    catch (e: PatternSyntaxException) {
      false
    }
}
