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

suspend fun <T> readAction(action: () -> T): T = action()

/** Runs the read part, then the write part it ends with; the stand-in host has no locks to take in between. */
suspend fun <T> readAndWriteAction(action: ReadAndWriteScope.() -> ReadResult<T>): T =
  object : ReadAndWriteScope {}.action().run()

fun invokeLater(runnable: () -> Unit) = ApplicationManager.getApplication().invokeLater(runnable)

/** The stand-in host has no write-intent lock: the action runs at once. */
inline fun <T> writeIntentReadAction(action: () -> T): T = action()
