// Stand-in for the host's TypeScript inlay hint settings (com.intellij.lang.typescript.editing): one application-wide value, every kind off until set.
package com.intellij.lang.typescript.editing

data class TypeScriptInlayHintsPreferences(
  val parameterNames: Boolean = false,
  val variableTypes: Boolean = false,
  val functionReturnTypes: Boolean = false,
) {
  val anyEnabled: Boolean get() = parameterNames || variableTypes || functionReturnTypes
}

/** The user's TypeScript inlay hint settings, one for the whole application. */
object TypeScriptInlayHintsSettings {
  @Volatile
  var preferences: TypeScriptInlayHintsPreferences = TypeScriptInlayHintsPreferences()
}

fun getInlayHintsPreferences(): TypeScriptInlayHintsPreferences = TypeScriptInlayHintsSettings.preferences
