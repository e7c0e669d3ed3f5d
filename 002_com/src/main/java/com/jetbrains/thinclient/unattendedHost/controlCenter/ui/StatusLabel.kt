package com.jetbrains.thinclient.unattendedHost.controlCenter.ui

import com.intellij.icons.AllIcons
import com.jetbrains.thinclient.unattendedHost.controlCenter.StatusLabelUpdate
import javax.swing.JLabel

/** The host label's status: a warning or error icon with its text, hidden when there is nothing to show. */
open class StatusLabel : JLabel() {
  init {
    // Hidden until the first update that brings an icon or text.
    isVisible = false
  }

  fun updateStatus(kind: StatusLabelUpdate.Kind, text: String?) {
    icon = when (kind) {
      StatusLabelUpdate.Kind.NONE -> null
      StatusLabelUpdate.Kind.WARNING -> AllIcons.General.Warning
      StatusLabelUpdate.Kind.ERROR -> AllIcons.General.Error
    }
    this.text = text
    // Shown for an icon or non-empty text. NONE with null or empty text hides it.
    isVisible = icon != null || !text.isNullOrEmpty()
  }
}
