package com.jetbrains.thinclient.sshAgentProxy.ui

import com.intellij.openapi.ui.TextFieldWithBrowseButton
import com.intellij.ui.dsl.builder.Cell
import com.jetbrains.thinclient.sshAgentProxy.state.AuthDialogState
import javax.swing.SwingUtilities

/** Looks for the usual key file off the UI thread and offers it in the key field while the field is empty. */
internal fun authKeyLaunchJob(authDialogState: AuthDialogState, cell: Cell<TextFieldWithBrowseButton>) {
  // With no key found, the field is left untouched.
  val detected = authDialogState.connectionParams.autodetectedKeyPath ?: return
  SwingUtilities.invokeLater {
    // Text the user typed wins: only an empty field gets the detected path.
    if (cell.component.text.isEmpty()) cell.component.text = detected
  }
}
