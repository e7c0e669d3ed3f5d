/*
 * Fetches code-completion entries from the TypeScript service process for an offset in a file. The
 * file position and update context are built inside one read action. The update is pushed before
 * the completions command is sent. The JSON answer is mapped to entries that keep the file,
 * document and offset.
 */
package com.intellij.lang.typescript.compiler

import com.intellij.lang.typescript.compiler.languageService.TypeScriptLanguageServiceUtil
import com.intellij.lang.typescript.compiler.languageService.TypeScriptServerServiceCompletionEntry
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.TypeScriptCompletionsCommand
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.TypeScriptCompletionsRequestArgs
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.response.TypeScriptCompletionResponse
import com.intellij.openapi.application.readAction
import com.intellij.openapi.editor.Document
import com.intellij.openapi.vfs.VirtualFile

internal suspend fun TypeScriptCompilerService.completionItemsFor(
    virtualFile: VirtualFile,
    document: Document,
    offset: Int,
): List<TypeScriptService.CompletionEntry>? {
    // Null here means there is no service process, as opposed to a process that returned no
    // completions.
    val process = process ?: return null
    val (context, completionCommand) = readAction {
        val context = createUpdateContext(virtualFile)
        val args = TypeScriptCompletionsRequestArgs()
        TypeScriptLanguageServiceUtil.fillFilePosition(args, virtualFile, document, offset)
        context to TypeScriptCompletionsCommand(args)
    }
    // The update built in the read action above reaches the service before the completions command
    // does.
    updateSuspending(context)
    val result = process.executeSuspending(completionCommand) ?: return null
    val answer = result.answer ?: return null
    val response = gson.fromJson(answer.element, TypeScriptCompletionResponse::class.java)
    // A response without a body gives an empty list, unlike the null returns above.
    return response.body?.map {
        TypeScriptServerServiceCompletionEntry(this, virtualFile, document, offset, it)
    } ?: emptyList()
}
