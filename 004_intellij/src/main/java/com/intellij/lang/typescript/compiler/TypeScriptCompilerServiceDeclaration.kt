/*
 * Asks the language service for the definition of the symbol at a file location and returns the
 * definition spans from the parsed response.
 */
package com.intellij.lang.typescript.compiler

import com.intellij.lang.javascript.service.JSLanguageServiceUtil
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.TypeScriptDefinitionAndBoundSpanCommand
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.TypeScriptFileLocationRequestArgs
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.response.TypeScriptDefinitionAndBoundSpanResponse
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.response.TypeScriptResponseCommon

internal suspend fun TypeScriptCompilerService.declarationSpans(args: TypeScriptFileLocationRequestArgs): Array<TypeScriptResponseCommon.FileSpan>? {
    // A missing result, answer payload or response body each yields null, while an empty
    // definitions array is returned as it is.
    val result = sendCommandSuspending(TypeScriptDefinitionAndBoundSpanCommand(args)) ?: return null
    val answer = result.answer ?: return null
    val gson = JSLanguageServiceUtil.getGson(this)
    val response = gson.fromJson(answer.element, TypeScriptDefinitionAndBoundSpanResponse::class.java)
    return response.body?.definitions
}
