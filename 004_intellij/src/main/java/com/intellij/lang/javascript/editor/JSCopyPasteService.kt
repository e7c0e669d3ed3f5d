package com.intellij.lang.javascript.editor

import com.intellij.openapi.application.ReadAndWriteScope
import com.intellij.openapi.application.ReadResult
import com.intellij.openapi.application.readAndWriteAction
import com.intellij.openapi.command.CommandProcessor
import com.intellij.openapi.command.UndoConfirmationPolicy
import com.intellij.openapi.components.Service
import com.intellij.openapi.diagnostic.thisLogger
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.NlsContexts.Command
import com.intellij.openapi.util.NlsContexts.ProgressTitle
import com.intellij.platform.ide.progress.withBackgroundProgress
import com.intellij.platform.util.progress.reportProgress
import com.intellij.psi.PsiDocumentManager
import com.intellij.psi.PsiFile
import com.intellij.psi.SmartPsiElementPointer
import com.intellij.psi.createSmartPointer
import com.intellij.util.application
import com.intellij.util.concurrency.annotations.RequiresReadLock
import com.intellij.util.concurrency.annotations.RequiresWriteLock
import java.util.concurrent.CancellationException
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.jetbrains.annotations.TestOnly

/**
 * A service for managing "on paste" tasks.
 * Each JS-specific paste processor prepares a task that should be executed after paste.
 * What this task does depends on the particular paste processor logic: it may fix imports, update something, etc.
 * This service creates a coroutine channel and keeps tasks there until all invoked processors are completed.
 * The logic is simple:
 * 1. All JS on paste processor tasks are gathered in a single channel.
 * 2. After a task arrives, the service keeps collecting further tasks until none arrives within 1ms.
 * 3. Then all tasks gathered are grouped by the paste context and the command and processed together.
 */
@Service(Service.Level.PROJECT)
class JSCopyPasteService(
  private val project: Project,
  cs: CoroutineScope,
) {
  // A channel that stores pending tasks.
  private val tasks: Channel<JSOnPasteTask<*>> = Channel(capacity = Channel.UNLIMITED)

  // Atomically processes the next batch of collected tasks.
  private val processingMutex = Mutex()

  init {
    cs.launch {
      while (true) {
        val task = tasks.receive()
        processingMutex.withLock {
          val taskList = mutableListOf(task)
          // The mutex is taken after the first receive, so allTasksAreFinished can report true in
          // the short gap between receive and lock.
          tasks.receivePendingWithDelayTo(taskList, 1.milliseconds)
          // Tasks sharing the file, the paste command group and the titles are executed together,
          // using the titles of the first one.
          taskList.groupBy { listOf(it.contextPtr, it.pasteCommandGroupId, it.commandTitle, it.progressTitle) }
            .forEach { (_, group) ->
              val task = group.first()
              executeTasks(task.progressTitle, task.commandTitle, task.contextPtr, task.pasteCommandGroupId, group)
            }
        }
      }
    }
  }

  /**
   * Schedules the execution of the specified tasks to run after paste.
   * @param pasteContext The file the paste is performed in.
   * @param progressTitle Progress title to show to the user.
   * @param commandTitle The paste command title (for undo).
   * @param collectChanges Prepare the changes to apply.
   * @param applyChanges Apply the changes prepared.
   */
  fun <T> scheduleOnPasteProcessing(
    pasteContext: PsiFile,
    progressTitle: @ProgressTitle String,
    commandTitle: @Command String,
    @RequiresReadLock collectChanges: () -> List<T>,
    @RequiresWriteLock applyChanges: (List<T>) -> Unit,
  ) {
    // Read on the calling thread while the paste command is still current, so the deferred changes
    // join the paste's undo group.
    val pasteCommandGroupId = CommandProcessor.getInstance().currentCommandGroupId
    // The channel is unlimited, so trySend does not suspend or fail for lack of space and can be
    // called from non-suspending paste code.
    tasks.trySend(
      JSOnPasteTask(
        contextPtr = pasteContext.createSmartPointer(),
        pasteCommandGroupId = pasteCommandGroupId,
        progressTitle = progressTitle,
        commandTitle = commandTitle,
        prepareChangesTask = collectChanges,
        applyChangesTask = applyChanges,
      ),
    )
  }

  /**
   * Returns `true` when all scheduled tasks are processed.
   */
  @TestOnly
  fun allTasksAreFinished(): Boolean {
    // Both conditions must hold: an empty channel with the mutex held still means a batch is
    // running.
    if (tasks.isEmpty) {
      if (processingMutex.tryLock()) {
        processingMutex.unlock()
        return true
      }
    }
    return false
  }

  private suspend fun executeTasks(
    progressTitle: @ProgressTitle String,
    commandTitle: @Command String,
    pasteContextPtr: SmartPsiElementPointer<PsiFile>,
    pasteCommandGroupId: Any?,
    tasks: List<JSOnPasteTask<*>>,
  ) {
    withBackgroundProgress(project, progressTitle, cancellable = true) {
      reportProgress { reporter ->
        reporter.indeterminateStep {
          try {
            // Long.MAX_VALUE seconds makes the timeout unreachable in tests. Elsewhere, a timeout
            // drops the whole group without logging, because withTimeoutOrNull returns null.
            val timeout = if (application.isUnitTestMode) {
              Long.MAX_VALUE.seconds
            }
            else {
              // Abort if it takes too long. Progress bar presents a way to cancel manually.
              10.seconds
            }
            withTimeoutOrNull(timeout) {
              // readAndWriteAction may rerun this block when a write happens between the read part
              // and the write part, so prepareChanges can run more than once and each run
              // overwrites the changes kept by the task.
              readAndWriteAction {
                executeTasksProcessTasks(pasteContextPtr, tasks, commandTitle, pasteCommandGroupId)
              }
            }
          }
          catch (e: Exception) {
            // Cancellation from the progress dialog is swallowed so the loop keeps serving later
            // pastes. Any other failure is logged and only loses this group.
            if (e is CancellationException) {
              // User cancelled, most probably.
            } else {
              this@JSCopyPasteService.thisLogger().error(e)
            }
          }
        }
      }
    }
  }

  private suspend fun <T> Channel<T>.receivePendingWithDelayTo(destination: MutableList<T>, delay: Duration) {
    do {
      // A task that is already queued is taken at once. Only an empty channel leads to the wait,
      // and another miss after the wait ends the batch. A steady stream of tasks spaced under the
      // delay keeps the batch growing.
      var nextTask = tryReceive().getOrNull()
      if (nextTask == null) {
        delay(delay)
        nextTask = tryReceive().getOrNull() ?: return
      }
      destination.add(nextTask)
    } while (true)
  }

  private fun ReadAndWriteScope.executeTasksProcessTasks(
    pasteContextPtr: SmartPsiElementPointer<PsiFile>,
    tasks: List<JSOnPasteTask<*>>,
    commandTitle: @Command String,
    pasteCommandGroupId: Any?,
  ): ReadResult<Unit> {
    // If the file no longer exists, the whole group is dropped without running either step.
    val pasteContext = pasteContextPtr.dereference() ?: return value(Unit)
    val project = pasteContext.project
    tasks.forEach { task -> task.prepareChanges() }
    // Check if there are changes to apply; without them no write action is started.
    if (!tasks.any { task -> task.hasChangesToApply() }) {
      return value(Unit)
    }
    return writeAction {
      // Passing the paste's group id merges these edits with the paste, so one undo reverts both.
      // The document ties the command to this file.
      CommandProcessor.getInstance().executeCommand(
        project,
        {
          application.runWriteAction {
            // Write action lock is shared for all related paste processors.
            tasks.forEach { task -> task.applyChanges() }
          }
        },
        commandTitle,
        pasteCommandGroupId,
        UndoConfirmationPolicy.DO_NOT_REQUEST_CONFIRMATION,
        PsiDocumentManager.getInstance(project).getDocument(pasteContext),
      )
    }
  }

  private class JSOnPasteTask<T>(
    val contextPtr: SmartPsiElementPointer<PsiFile>,
    val pasteCommandGroupId: Any?,
    val progressTitle: @ProgressTitle String,
    val commandTitle: @Command String,
    val prepareChangesTask: () -> List<T>,
    val applyChangesTask: (List<T>) -> Unit,
  ) {
    /**
     * Starts empty, so a task that was never prepared counts as having nothing to apply, and
     * applyChanges would pass it an empty list.
     */
    private var changes: List<T> = emptyList()

    fun prepareChanges() {
      changes = prepareChangesTask()
    }

    fun hasChangesToApply(): Boolean = changes.isNotEmpty()

    fun applyChanges() {
      applyChangesTask(changes)
    }
  }
}
