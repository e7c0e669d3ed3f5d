// Stand-in for the host's TypeScript inlay hint settings (com.intellij.lang.typescript.editing): the stand-in host shows no inlay hints.
package com.intellij.lang.typescript.editing

data class TypeScriptInlayHintsPreferences(
  val parameterNames: Boolean = false,
  val variableTypes: Boolean = false,
  val functionReturnTypes: Boolean = false,
) {
  val anyEnabled: Boolean get() = parameterNames || variableTypes || functionReturnTypes
}

fun getInlayHintsPreferences(): TypeScriptInlayHintsPreferences = TypeScriptInlayHintsPreferences()
