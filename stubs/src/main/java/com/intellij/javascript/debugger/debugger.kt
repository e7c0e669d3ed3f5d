// Stand-in for the host's JavaScript debugger API (com.intellij.javascript.debugger): only the members this project calls.
package com.intellij.javascript.debugger

import com.intellij.openapi.editor.Document
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiElement
import com.intellij.util.Url
import com.intellij.xdebugger.evaluation.ExpressionInfo
import org.jetbrains.concurrency.Promise
import org.jetbrains.debugger.VariableContext

/** The debug process whose views show this context. */
fun VariableContext.getDebugProcess(): JavaScriptDebugProcess<*> = viewSupport as JavaScriptDebugProcess<*>

/** Finds the URLs under which the VM knows a local file. */
interface ScriptFileFinder {
  fun getRemoteUrls(file: VirtualFile): List<Url>
}

/** Maps the names of a source file to the names of the script generated from it. */
interface NameMapper

interface ExpressionInfoFactory {
  fun create(element: PsiElement, document: Document): Promise<ExpressionInfo>

  fun createNameMapper(file: VirtualFile, document: Document): NameMapper?
}
