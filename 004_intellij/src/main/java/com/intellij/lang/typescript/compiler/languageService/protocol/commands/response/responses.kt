// The bodies of the TypeScript service's answers, read with gson.
package com.intellij.lang.typescript.compiler.languageService.protocol.commands.response

import com.intellij.lang.javascript.service.protocol.JSLanguageServiceResponse

/**
 * Shapes shared by several answers.
 */
class TypeScriptResponseCommon {
  /** A 1-based line and column. */
  class Location {
    /**
     * Both fields stay 0 when the answer leaves them out.
     */
    @JvmField var line: Int = 0
    @JvmField var offset: Int = 0
  }

  class FileSpan {
    @JvmField var file: String? = null
    @JvmField var start: Location? = null
    @JvmField var end: Location? = null
  }
}

class TypeScriptCompletionResponse : JSLanguageServiceResponse() {
  /**
   * Null when the answer carries no body.
   */
  @JvmField var body: Array<CompletionEntryDetails>? = null

  class CompletionEntryDetails {
    /**
     * Starts empty rather than null, so getName() of a completion entry gives a string.
     */
    @JvmField var name: String = ""
    @JvmField var kind: String? = null
    @JvmField var kindModifiers: String? = null
    @JvmField var sortText: String? = null
    @JvmField var insertText: String? = null
    @JvmField var source: String? = null
  }
}

class TypeScriptDefinitionAndBoundSpanResponse : JSLanguageServiceResponse() {
  @JvmField var body: Body? = null

  class Body {
    @JvmField var definitions: Array<TypeScriptResponseCommon.FileSpan>? = null
    @JvmField var textSpan: TypeScriptResponseCommon.FileSpan? = null
  }
}

class InlayHintItem {
  @JvmField var text: String = ""
  /**
   * A 1-based Location, unlike the 0-based Position of the commands.
   */
  @JvmField var position: TypeScriptResponseCommon.Location? = null
  @JvmField var kind: String? = null
  @JvmField var whitespaceBefore: Boolean = false
  @JvmField var whitespaceAfter: Boolean = false
}
