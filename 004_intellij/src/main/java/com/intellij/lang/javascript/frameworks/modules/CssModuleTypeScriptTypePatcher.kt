/*
 * Swaps an object type that the TypeScript compiler reports as a CSS module's class map for the
 * type from the IDE's own evaluator, and returns every other type unchanged.
 */
package com.intellij.lang.javascript.frameworks.modules

import com.intellij.lang.ecmascript6.resolve.JSFileReferencesUtil
import com.intellij.lang.javascript.ecmascript6.TypeScriptUtil
import com.intellij.lang.javascript.psi.JSType
import com.intellij.lang.javascript.psi.resolve.JSEvaluationCache
import com.intellij.lang.typescript.resolve.TypeScriptCompilerTypePatcher
import com.intellij.lang.typescript.tsc.gen.Declaration
import com.intellij.lang.typescript.tsc.gen.ObjectType
import com.intellij.lang.typescript.tsc.gen.SourceFile
import com.intellij.lang.typescript.tsc.types.TypeScriptCompilerObjectTypeImpl
import com.intellij.psi.PsiElement
import com.intellij.psi.css.util.CssFileTypeUtil
import java.io.File

class CssModuleTypeScriptTypePatcher : TypeScriptCompilerTypePatcher {
  override fun adjustTypeFromServer(type: JSType, element: PsiElement): JSType? {
    val compilerType = (type as? TypeScriptCompilerObjectTypeImpl)?.tscType

    return if (isCssModuleType(compilerType))
      // If the evaluator gives null, the compiler's type is kept, so this patcher never returns
      // null.
      JSEvaluationCache.getTypeFromEvaluator(element) ?: type
    else
      type
  }

  private fun isCssModuleType(type: ObjectType?): Boolean {
    if (type == null) return false
    val symbol = type.symbol ?: return false
    if (symbol.escapedName == "CSSModuleClasses") {
      return true
    }
    val aliasSymbol = type.aliasSymbol
    if (aliasSymbol?.escapedName == "CSSModuleClasses") {
      return true
    }
    // A symbol with no declarations, past both name checks, is not treated as a CSS module.
    val declarations: List<Declaration> = symbol.declarations ?: return false
    val sourceFiles: List<SourceFile> = declarations.mapNotNull { it.parent }.filterIsInstance<SourceFile>()
    // declared in a declaration file generated for a stylesheet, e.g. "styles.css.d.ts"
    return sourceFiles.any {
      // With a "/" separator, "src/styles.css.d.ts" becomes "styles.css.d.ts"; the declaration
      // suffix is then stripped and "styles.css" is tested as a CSS file name.
      val fileName = it.fileName.substringAfterLast(File.separator)
      CssFileTypeUtil.isCssFileName(JSFileReferencesUtil.getFileNameWithoutExtension(fileName, TypeScriptUtil.TYPESCRIPT_DECLARATIONS_FILE_EXTENSIONS))
    }
  }
}
