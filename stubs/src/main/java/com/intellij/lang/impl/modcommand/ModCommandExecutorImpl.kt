// Stand-in for the host's ModCommandExecutorImpl: only the members this project calls.
package com.intellij.lang.impl.modcommand

import com.intellij.modcommand.ActionContext
import com.intellij.modcommand.ModCommand
import com.intellij.modcommand.ModCommandExecutor
import com.intellij.modcommand.ModCompositeCommand
import com.intellij.modcommand.ModDisplayMessage
import com.intellij.openapi.editor.Editor

/** The host's executor: the stand-in makes no file changes; an error message is the run's result. */
open class ModCommandExecutorImpl : ModCommandExecutor {
  override fun executeInteractively(context: ActionContext, command: ModCommand, editor: Editor?) {
    executeInBatch(context, command)
  }

  override fun executeInBatch(context: ActionContext, command: ModCommand): ModCommandExecutor.BatchExecutionResult = when (command) {
    is ModCompositeCommand -> command.commands().map { executeInBatch(context, it) }.firstOrNull { it.message != null }
                              ?: ModCommandExecutor.BatchExecutionResult.SUCCESS
    is ModDisplayMessage -> if (command.kind == ModDisplayMessage.MessageKind.ERROR) ModCommandExecutor.BatchExecutionResult(command.messageText)
                            else ModCommandExecutor.BatchExecutionResult.SUCCESS
    else -> ModCommandExecutor.BatchExecutionResult.SUCCESS
  }
}
