// Stand-in for the host's mod commands (com.intellij.modcommand): only the members this project calls.
package com.intellij.modcommand

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project

/** Where a mod command runs: the project, and the file's offset if any. */
class ActionContext(val project: Project, val offset: Int)

/** A change an action asks the IDE to make, described rather than made. */
sealed interface ModCommand {
  companion object {
    /** A command that shows the message as an error. */
    @JvmStatic
    fun error(message: String): ModCommand = ModDisplayMessage(message, ModDisplayMessage.MessageKind.ERROR)
  }
}

class ModCompositeCommand(private val commands: List<ModCommand>) : ModCommand {
  fun commands(): List<ModCommand> = commands
}

class ModDisplayMessage(val messageText: String, val kind: MessageKind) : ModCommand {
  enum class MessageKind { INFORMATION, ERROR }
}

object ModNothing : ModCommand
class ModUpdateSystemOptions(val options: List<Any>) : ModCommand
class ModChooseMember(val title: String) : ModCommand
class ModShowConflicts(val conflicts: Map<Any, Any>) : ModCommand
class ModChooseAction(val title: String) : ModCommand
class ModCopyToClipboard(val content: String) : ModCommand
class ModOpenUrl(val url: String) : ModCommand
class ModCreateFile(val path: String, val text: String) : ModCommand
class ModDeleteFile(val path: String) : ModCommand
class ModHighlight(val path: String) : ModCommand
class ModNavigate(val path: String, val caret: Int) : ModCommand
class ModStartRename(val path: String) : ModCommand
class ModStartTemplate(val path: String) : ModCommand
class ModUpdateFileText(val path: String, val oldText: String, val newText: String) : ModCommand
class ModUpdateReferences(val path: String) : ModCommand

/** Runs mod commands: interactively in an editor, or in batch. */
interface ModCommandExecutor {
  /** The outcome of a batch run: success, or the error message shown. */
  open class BatchExecutionResult(val message: String?) {
    companion object {
      @JvmField
      val SUCCESS = BatchExecutionResult(null)
    }
  }

  fun executeInteractively(context: ActionContext, command: ModCommand, editor: Editor?)

  fun executeInBatch(context: ActionContext, command: ModCommand): BatchExecutionResult
}
