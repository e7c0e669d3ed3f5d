/*
 * Resolves full details for one completion entry. It builds a details request naming only that
 * entry, fills in the file position, runs the request on the service's queue and parses the first
 * detail returned.
 */
package com.intellij.lang.typescript.compiler

import com.intellij.lang.typescript.compiler.languageService.TypeScriptLanguageServiceUtil
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.CompletionDetailsRequest
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.response.TypeScriptCompletionResponse
import com.intellij.openapi.application.readAction
import com.intellij.openapi.editor.Document
import com.intellij.openapi.vfs.VirtualFile
import io.opentelemetry.api.trace.Span
import kotlinx.coroutines.sync.withPermit

internal suspend fun TypeScriptCompilerService.resolveCompletionItem(
  span: Span,
  completionEntry: TypeScriptCompletionResponse.CompletionEntryDetails,
  virtualFile: VirtualFile,
  document: Document,
  offset: Int,
): TypeScriptCompletionResponse.CompletionEntryDetails? {
  val completionDetailsRequest = CompletionDetailsRequest(
    listOf(completionEntry.name),
  )
  // Filling the position reads the document and file, so this step runs under a read action before
  // the request is queued.
  readAction {
    TypeScriptLanguageServiceUtil.fillFilePosition(
      completionDetailsRequest.arguments,
      virtualFile,
      document,
      offset
    )
  }
  // The semaphore caps how many resolve requests run at once, and its permit is held only while
  // the command executes.
  val result = completionItemResolveSemaphore.withPermit {
    executeCommandOnRequestQueue(completionDetailsRequest)
  }
  val jsonResult = result ?: return null
  val response = gson.fromJson(jsonResult, TypeScriptCompletionResponse::class.java)
  // Only one name was requested, so only the first body entry is used; a null body or an empty
  // list yields null.
  return response.body?.firstOrNull()
}
