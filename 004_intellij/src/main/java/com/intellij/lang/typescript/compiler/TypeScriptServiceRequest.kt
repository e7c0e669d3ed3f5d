/*
 * Wraps a queue command as a prioritized suspending task. Subclasses fetch raw JSON in doExecute,
 * and execute passes any non-null JSON to the command's processResult. Requests are equal when
 * their commands match and they were created at the same PSI modification count.
 */
package com.intellij.lang.typescript.compiler

import com.google.gson.JsonElement
import com.intellij.lang.javascript.service.protocol.JSLanguageServiceObject
import com.intellij.openapi.project.Project
import com.intellij.psi.util.PsiModificationTracker
import kotlin.coroutines.CoroutineContext

abstract class TypeScriptServiceRequest<Args : JSLanguageServiceObject, Result>(
  protected val command: TypeScriptServiceQueueCommand<Args, Result>,
  project: Project,
  coroutineContext: CoroutineContext,
) : PrioritySuspendingTaskQueue.TaskBase<Result>(coroutineContext) {

  abstract suspend fun doExecute(): JsonElement?

  private val psiModificationCount = PsiModificationTracker.getInstance(project).modificationCount

  var wasExecuted = false

  final override suspend fun execute(): Result? {
    val result = doExecute()
    val processedResult = result?.let {
      command.processResult(it)
    }
    // This flag is set only when doExecute and processResult return without throwing, including
    // when the result is null.
    wasExecuted = true
    return processedResult
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as TypeScriptServiceRequest<*, *>

    if (command != other.command) return false
    if (psiModificationCount != other.psiModificationCount) return false

    return true
  }

  override fun hashCode(): Int {
    var result = command.hashCode()
    result = 31 * result + psiModificationCount.hashCode()
    return result
  }
}
