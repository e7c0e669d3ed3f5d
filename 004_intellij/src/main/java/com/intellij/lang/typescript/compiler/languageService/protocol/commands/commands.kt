// The TypeScript service protocol's commands and their arguments, as sent to the service in JSON.
package com.intellij.lang.typescript.compiler.languageService.protocol.commands

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.intellij.lang.javascript.service.protocol.JSLanguageServiceObject
import com.intellij.lang.javascript.service.protocol.JSLanguageServiceSimpleCommand
import com.intellij.lang.javascript.service.protocol.LocalFilePath
import com.intellij.lang.typescript.compiler.TypeScriptServiceQueueCommand

/** A command with its name, whether an answer is expected, and its arguments. */
open class TypeScriptCommandWithArguments<Args : JSLanguageServiceObject>(
  override val command: String,
  val responseExpected: Boolean,
  val arguments: Args,
) : JSLanguageServiceSimpleCommand {
  /**
   * Equal only for the same class, command and arguments; responseExpected is left out, so
   * commands differing only in it are equal.
   */
  override fun equals(other: Any?): Boolean =
    other is TypeScriptCommandWithArguments<*> && other.javaClass == javaClass && other.command == command && other.arguments == arguments

  /**
   * Matches equals: responseExpected is not hashed.
   */
  override fun hashCode(): Int = command.hashCode() * 31 + arguments.hashCode()
}

/** A position in a file: 1-based line and column ("offset"). */
open class TypeScriptFileLocationRequestArgs : JSLanguageServiceObject {
  @JvmField var file: LocalFilePath? = null
  @JvmField var line: Int = 0
  @JvmField var offset: Int = 0

  /**
   * The same class is required, so a TypeScriptCompletionsRequestArgs never equals a plain
   * TypeScriptFileLocationRequestArgs at the same place.
   */
  override fun equals(other: Any?): Boolean =
    other is TypeScriptFileLocationRequestArgs && other.javaClass == javaClass && other.file == file && other.line == line && other.offset == offset

  override fun hashCode(): Int = (file.hashCode() * 31 + line) * 31 + offset
}

class TypeScriptCompletionsRequestArgs : TypeScriptFileLocationRequestArgs()

class TypeScriptCompletionsCommand(args: TypeScriptCompletionsRequestArgs) :
  TypeScriptCommandWithArguments<TypeScriptCompletionsRequestArgs>("completions", true, args)

class TypeScriptDefinitionAndBoundSpanCommand(args: TypeScriptFileLocationRequestArgs) :
  TypeScriptCommandWithArguments<TypeScriptFileLocationRequestArgs>("definitionAndBoundSpan", true, args)

class CompletionDetailsRequestArgs(@JvmField val entryNames: List<String>) : TypeScriptFileLocationRequestArgs()

/** Details of completion entries by name; the result holds the answer's body under "body", as a completion response does. */
class CompletionDetailsRequest(entryNames: List<String>) :
  TypeScriptServiceQueueCommand<CompletionDetailsRequestArgs, JsonElement>("completionEntryDetails", CompletionDetailsRequestArgs(entryNames)) {
  /**
   * An answer [x] becomes {"body": [x]}.
   */
  override fun processResult(answer: JsonElement): JsonElement = JsonObject().apply { add("body", answer) }
}

/** A range of a file: start offset and length, the start 1-based. */
class TypeScriptInlayHintsRequestArgs : JSLanguageServiceObject {
  @JvmField var file: LocalFilePath? = null
  @JvmField var start: Int = 0
  @JvmField var length: Int = 0
}

class TypeScriptInlayHintsCommand(args: TypeScriptInlayHintsRequestArgs) :
  TypeScriptServiceQueueCommand<TypeScriptInlayHintsRequestArgs, JsonElement>("provideInlayHints", args) {
  /**
   * The answer is passed on as it came, unchanged.
   */
  override fun processResult(answer: JsonElement): JsonElement = answer
}

/** A 0-based position: line and column. */
data class Position(val line: Int, val character: Int)

/**
 * Start and end are 0-based Positions, unlike the 1-based line and offset of the file location
 * arguments.
 */
data class Range(val start: Position, val end: Position)

abstract class TypeScriptGetElementTypeRequestArgsBase : JSLanguageServiceObject {
  abstract val file: String
  abstract val forceReturnType: Boolean

  /**
   * Returns a copy with only forceReturnType changed; the receiver stays as it is.
   */
  abstract fun copyWithForceReturn(forceReturnType: Boolean): TypeScriptGetElementTypeRequestArgsBase
}

data class TypeScriptGetElementTypeRequestArgs(
  override val file: String,
  val range: Range,
  val projectFile: String?,
  override val forceReturnType: Boolean = false,
) : TypeScriptGetElementTypeRequestArgsBase() {
  /**
   * The data class copy keeps file, range and projectFile as they are.
   */
  override fun copyWithForceReturn(forceReturnType: Boolean): TypeScriptGetElementTypeRequestArgs = copy(forceReturnType = forceReturnType)
}

/**
 * Data class: requests with the same four values are equal and hash alike.
 */
data class TypeScriptGetSymbolTypeRequestArgs(val ideProjectId: Int, val ideTypeCheckerId: Int, val requestUri: String, val symbolId: Int) :
  JSLanguageServiceObject

data class TypeScriptGetTypePropertiesRequestArgs(val ideProjectId: Int, val ideTypeCheckerId: Int, val requestUri: String, val typeId: Int) :
  JSLanguageServiceObject

data class TypeScriptAreTypesMutuallyAssignableRequestArgs(val ideProjectId: Int, val ideTypeCheckerId: Int, val requestUri: String,
                                                            val type1Id: Int, val type2Id: Int) : JSLanguageServiceObject

/** A command whose result is the answer's body when it is a JSON object. */
abstract class TypeScriptObjectResultCommand<Args : JSLanguageServiceObject>(command: String, args: Args) :
  TypeScriptServiceQueueCommand<Args, JsonObject?>(command, args) {
  /**
   * An array, primitive or JSON null answer gives null, not an error.
   */
  override fun processResult(answer: JsonElement): JsonObject? = answer as? JsonObject

  /**
   * Every command of this kind requires the service's type evaluation support.
   */
  override fun getProtocolSupport(): ProtocolSupport = UniversalSupport(requiresTypeEvaluationSupport = true)
}

/**
 * The command names are sent to the service as written and must match the names it handles.
 */
class TypeScriptGetElementTypeCommand(args: TypeScriptGetElementTypeRequestArgs) :
  TypeScriptObjectResultCommand<TypeScriptGetElementTypeRequestArgs>("ideGetElementType", args)

class TypeScriptGetSymbolTypeCommand(args: TypeScriptGetSymbolTypeRequestArgs) :
  TypeScriptObjectResultCommand<TypeScriptGetSymbolTypeRequestArgs>("ideGetSymbolType", args)

class TypeScriptGetTypePropertiesCommand(args: TypeScriptGetTypePropertiesRequestArgs) :
  TypeScriptObjectResultCommand<TypeScriptGetTypePropertiesRequestArgs>("ideGetTypeProperties", args)

class TypeScriptAreTypesMutuallyAssignableCommand(args: TypeScriptAreTypesMutuallyAssignableRequestArgs) :
  TypeScriptObjectResultCommand<TypeScriptAreTypesMutuallyAssignableRequestArgs>("ideAreTypesMutuallyAssignable", args)
