package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.CliResult
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.application.ModernApplicationStarter

/** Opens a dialog of the running unattended host, named by the command line's second argument. */
internal class ShowDialogStarter : ModernApplicationStarter() {
  override suspend fun start(args: List<String>) {
    // The dialog name is the second argument. With fewer arguments, null is passed on.
    processExternalCommandLine2(args.getOrNull(1))
  }

  /**
   * Lets the running instance take this command from a later launch.
   */
  override fun canProcessExternalCommandLine(): Boolean = true

  override suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult =
    processExternalCommandLine2(args.getOrNull(1))
}

/** Runs the registered action [id], if there is one. */
internal fun invokeAction(id: String) {
  ActionManager.getInstance().getAction(id)
    ?.actionPerformed(AnActionEvent.createFromDataContext("", Presentation(), DataContext { null }))
}
