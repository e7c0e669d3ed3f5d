/*
 * Declares an experimental, internal contract for evaluating types through the TypeScript service,
 * together with a settings key constant.
 */
package com.intellij.lang.typescript.compiler

import com.intellij.lang.javascript.psi.JSType
import com.intellij.lang.typescript.tsc.gen.Symbol
import com.intellij.lang.typescript.tsc.gen.Type
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiElement
import org.jetbrains.annotations.ApiStatus

@ApiStatus.Experimental
@ApiStatus.Internal
interface TypeScriptServiceEvaluationSupport {

  companion object {
    const val FALLBACK_TO_OLD_EVAL_OUTSIDE_OF_IMPORT_GRAPH_SETTING: String =
      "js.fallback.to.old.eval.outside.of.import.graph"
  }

  /**
   * projectFile may be null, and a null result means no type was produced.
   */
  fun getElementType(element: PsiElement, virtualFile: VirtualFile, projectFile: VirtualFile?): JSType?

  fun areTypesMutuallyAssignable(type1: Type, type2: Type): Boolean?

  fun getSymbolType(symbol: Symbol): JSType?

  fun loadTypeProperties(type: Type)

  fun dropCaches()
}
