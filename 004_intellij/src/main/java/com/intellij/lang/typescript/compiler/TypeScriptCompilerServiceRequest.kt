/*
 * Executes a queued command through the compiler service and hands back only the body of its
 * response, for the base request class to process.
 */
package com.intellij.lang.typescript.compiler

import com.google.gson.JsonElement
import com.intellij.lang.javascript.service.protocol.JSLanguageServiceObject
import com.intellij.openapi.application.ApplicationManager
import kotlin.coroutines.CoroutineContext

internal class TypeScriptCompilerServiceRequest<Args : JSLanguageServiceObject, Result>(
  command: TypeScriptServiceQueueCommand<Args, Result>,
  private val service: TypeScriptCompilerService,
  coroutineContext: CoroutineContext
) : TypeScriptServiceRequest<Args, Result>(command, service.project, coroutineContext) {

  override suspend fun doExecute(): JsonElement? {
    val result = service.sendCommandSuspending(command)
    val element = result?.answer?.element ?: return null
    // Only in unit-test mode is the raw response checked by assertIsNotNoProjectError before the
    // body is extracted.
    if (ApplicationManager.getApplication().isUnitTestMode) {
      assertIsNotNoProjectError(element)
    }
    return element["body"]
  }
}
