// The project's TypeScript compiler service. Its server process (Node.js running the TypeScript
// package's tsserver) can't be had here: createLanguageServiceQueue is a plain stand-in that starts
// none, so commands get no answer unless a subclass hands in a process.
package com.intellij.lang.typescript.compiler

import com.google.gson.Gson
import com.intellij.lang.javascript.service.JSAsyncLanguageServiceBase
import com.intellij.lang.javascript.service.JSLanguageServiceExecutor
import com.intellij.lang.javascript.service.JSLanguageServiceUtil
import com.intellij.lang.javascript.service.protocol.JSLanguageServiceObject
import com.intellij.lang.javascript.service.protocol.JSLanguageServiceSimpleCommand
import com.intellij.lang.typescript.editing.TypeScriptInlayHintsPreferences
import com.intellij.lang.typescript.tsc.TypeScriptServiceEvaluationSupportBase
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiElement
import com.intellij.util.ThreeState
import com.intellij.util.text.SemVer
import io.opentelemetry.api.trace.Span
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.sync.Semaphore
import java.util.concurrent.CompletableFuture

open class TypeScriptCompilerService(project: Project) : JSAsyncLanguageServiceBase(project), TypeScriptService {
  /**
   * The one instance shared by all services.
   */
  val gson: Gson = JSLanguageServiceUtil.getGson(this)

  /** Caps how many completion item details are asked for at once. */
  val completionItemResolveSemaphore: Semaphore = Semaphore(4)

  /**
   * This service's requests run one at a time, the lowest priority value first.
   */
  private val requestQueue = PrioritySuspendingTaskQueue()

  /** The running server process, started on first use; null when none can be started. */
  @get:JvmName("getProcessOrNull")
  val process: JSLanguageServiceExecutor?
    get() = getProcess()

  override fun createLanguageServiceQueue(): JSLanguageServiceExecutor? {
    // Every call sets the state to NO and returns no process.
    canStartProcessState = ThreeState.NO
    return null
  }

  /**
   * No tool window is set up, so there is no console for the process.
   */
  override fun needInitToolWindow(): Boolean = false

  /** What is sent to bring the server up to date with a file before a command about it. */
  class UpdateContext(val file: VirtualFile)

  fun createUpdateContext(file: VirtualFile): UpdateContext = UpdateContext(file)

  /** The server reads the files from disk, where the stand-in host keeps every document, so nothing needs sending. */
  suspend fun updateSuspending(context: UpdateContext) {}

  suspend fun commitDocumentsSuspending(file: VirtualFile) {}

  /** Inlay hint preferences are sent with each request, so there is nothing to reconfigure. */
  fun maybeReconfigure(preferences: TypeScriptInlayHintsPreferences) {}

  /**
   * Null when there is no process, the same as a command that gets no answer.
   */
  suspend fun sendCommandSuspending(command: JSLanguageServiceSimpleCommand): JSLanguageServiceExecutor.Result? =
    process?.executeSuspending(command)

  /** Runs the command on the request queue, in the priority of the calling coroutine. */
  suspend fun <R> executeCommandOnRequestQueue(command: TypeScriptServiceQueueCommand<out JSLanguageServiceObject, R>): R? {
    // The out-projected command is cast so the request can take it; its argument type is not
    // checked here.
    @Suppress("UNCHECKED_CAST")
    val request = TypeScriptCompilerServiceRequest(command as TypeScriptServiceQueueCommand<JSLanguageServiceObject, R>, this,
                                                   currentCoroutineContext())
    // Suspends until the queue gives this request its turn. If cancelled while waiting, the
    // request leaves the queue.
    return requestQueue.run(request)
  }

  private val evaluationSupport = object : TypeScriptServiceEvaluationSupportBase(project) {
    override val service: TypeScriptService get() = this@TypeScriptCompilerService
    // Read on each access, so a span set later is seen.
    override val serviceLifespan: Span? get() = myLifecycleSpan

    // Nothing to commit here, just as updateSuspending sends nothing.
    override fun commitDocumentsBeforeGetElementType(element: PsiElement, virtualFile: VirtualFile) {}

    override suspend fun <T> executeCommandOnRequestQueue(command: TypeScriptServiceQueueCommand<out JSLanguageServiceObject, T>): T? =
      this@TypeScriptCompilerService.executeCommandOnRequestQueue(command)

    // Completes at once with the file's own path, with no round trip to the server.
    override fun getFilePath(virtualFile: VirtualFile): CompletableFuture<String>? =
      CompletableFuture.completedFuture(JSLanguageServiceUtil.normalizeNameAndPath(virtualFile))

    // Completes with null when no local file exists at the path.
    override fun findLocalFileByPath(path: String): CompletableFuture<VirtualFile>? =
      CompletableFuture.completedFuture(LocalFileSystem.getInstance().findFileByPath(path))
  }

  override fun getTypeEvaluationSupport(): TypeScriptServiceEvaluationSupport = evaluationSupport

  /**
   * The version text and its parts must agree: "5.0.0" is 5, 0, 0.
   */
  companion object {
    /** The first TypeScript version whose server evaluates types for the IDE. */
    @JvmField
    val typeEvaluationMinVersion: SemVer = SemVer("5.0.0", 5, 0, 0)
  }
}
