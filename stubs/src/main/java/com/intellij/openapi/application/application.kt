// Stand-in for the host's application functions (com.intellij.openapi.application): the stand-in host has no read or write lock, so actions run at once.
package com.intellij.openapi.application

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import javax.swing.SwingUtilities
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

fun <T> runReadAction(runnable: () -> T): T = runnable()

private object EdtDispatcher : CoroutineDispatcher() {
  override fun dispatch(context: CoroutineContext, block: Runnable) = SwingUtilities.invokeLater(block)
}

/** Runs coroutines on the Swing event dispatch thread. */
@Suppress("UnusedReceiverParameter")
val Dispatchers.EDT: CoroutineContext
  get() = EdtDispatcher

/** The stand-in host has no modal dialogs to wait for: the modality adds nothing to the context. */
fun ModalityState.asContextElement(): CoroutineContext = EmptyCoroutineContext

/**
 * Runs once on the caller's thread; the host may rerun the action when a write comes in between.
 */
suspend fun <T> readAction(action: () -> T): T = action()

/** Runs the read part, then the write part it ends with; the stand-in host has no locks to take in between. */
suspend fun <T> readAndWriteAction(action: ReadAndWriteScope.() -> ReadResult<T>): T =
  object : ReadAndWriteScope {}.action().run()

fun invokeLater(runnable: () -> Unit) = ApplicationManager.getApplication().invokeLater(runnable)

/** The stand-in host has no write-intent lock: the action runs at once. */
inline fun <T> writeIntentReadAction(action: () -> T): T = action()

/** What a read action waits for before it runs. */
class ReadConstraint private constructor(val project: com.intellij.openapi.project.Project) {
  companion object {
    /** The project's documents committed: the stand-in host commits them at once. */
    fun withDocumentsCommitted(project: com.intellij.openapi.project.Project): ReadConstraint = ReadConstraint(project)
  }
}

/** Runs the action once its constraints hold; the stand-in's hold at once. */
suspend fun <T> constrainedReadAction(vararg constraints: ReadConstraint, action: () -> T): T = readAction(action)
