/*
 * Requests inlay hints for a text range of a file from the TypeScript service. The caller must
 * hold read access. Documents are committed and the service is reconfigured with the current hint
 * preferences before the command is queued. The raw answer is deserialized inside a trace span.
 */
package com.intellij.lang.typescript.compiler

import com.intellij.lang.javascript.service.JSLanguageServiceUtil
import com.intellij.lang.javascript.service.withServiceTraceSpan
import com.intellij.lang.typescript.compiler.languageService.TypeScriptLanguageServiceUtil
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.TypeScriptInlayHintsCommand
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.TypeScriptInlayHintsRequestArgs
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.response.InlayHintItem
import com.intellij.lang.typescript.editing.getInlayHintsPreferences
import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiDocumentManager
import com.intellij.psi.PsiFile
import com.intellij.util.concurrency.ThreadingAssertions

internal suspend fun TypeScriptCompilerService.inlayHintsFor(file: PsiFile, textRange: TextRange): Array<InlayHintItem>? {
    ThreadingAssertions.assertReadAccess()
    val hintsParams = getInlayHintsPreferences()
    // If no hint kind is enabled, no request is made at all.
    if (!hintsParams.anyEnabled) return null

    val virtualFile = file.containingFile.virtualFile
    commitDocumentsSuspending(virtualFile)

    // The same preferences that passed the check above are handed to the service before the
    // request is built.
    maybeReconfigure(hintsParams)

    val gson = JSLanguageServiceUtil.getGson(this)

    val args = TypeScriptInlayHintsRequestArgs()

    // Without a document, the start and length of the range cannot be filled in, so null is
    // returned.
    val document = PsiDocumentManager.getInstance(project).getDocument(file.containingFile) ?: return null
    TypeScriptLanguageServiceUtil.fillFileStartLength(project, args, file.virtualFile, document, textRange)

    val command = TypeScriptInlayHintsCommand(args)
    val answer = executeCommandOnRequestQueue(command) ?: return null

    // The answer is parsed directly as an array of hint items rather than through a response
    // object with a body.
    return withServiceTraceSpan("deserialization") {
        gson.fromJson(answer, Array<InlayHintItem>::class.java)
    }
}
