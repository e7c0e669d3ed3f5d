package com.intellij.lang.typescript.compiler.languageService

import com.intellij.lang.typescript.compiler.TypeScriptCompilerService
import com.intellij.lang.typescript.compiler.TypeScriptService
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.response.TypeScriptCompletionResponse
import com.intellij.openapi.editor.Document
import com.intellij.openapi.vfs.VirtualFile

/** A completion item of the TypeScript server, with the place it was asked for. */
class TypeScriptServerServiceCompletionEntry(
  val service: TypeScriptCompilerService,
  val virtualFile: VirtualFile,
  val document: Document,
  val offset: Int,
  val details: TypeScriptCompletionResponse.CompletionEntryDetails,
) : TypeScriptService.CompletionEntry {
  /**
   * The name is the details' name, empty when not set; the file, document and offset are not part
   * of it.
   */
  override fun getName(): String = details.name
}
