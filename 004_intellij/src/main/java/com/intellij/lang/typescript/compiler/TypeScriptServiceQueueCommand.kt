/*
 * Base for commands sent through the service request queue. Each command carries a name, arguments
 * and whether a response is expected, turns a JSON answer into a typed result, and reports which
 * protocols may run it.
 */
package com.intellij.lang.typescript.compiler

import com.google.gson.JsonElement
import com.intellij.lang.javascript.service.protocol.JSLanguageServiceObject
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.TypeScriptCommandWithArguments

abstract class TypeScriptServiceQueueCommand<Args:JSLanguageServiceObject, Result> : TypeScriptCommandWithArguments<Args> {

  sealed interface ProtocolSupport

  object TSServerSupportOnly : TSServerSupport

  interface TSServerSupport : ProtocolSupport

  /**
   * Counts as both the TSServer and the LSP kind, and only the LSP side carries the
   * type-evaluation flag.
   */
  data class UniversalSupport(override val requiresTypeEvaluationSupport: Boolean) : TSServerSupport, LspSupport

  interface LspSupport : ProtocolSupport {
    val requiresTypeEvaluationSupport: Boolean
  }

  constructor(command: String, args: Args, responseExpected: Boolean = true) : super(command, responseExpected, args)

  abstract fun processResult(answer: JsonElement): Result?

  open fun onServiceTaskCompleted(task: TypeScriptServiceRequest<Args, Result>) {}

  /**
   * The default allows TSServer only, so a command must override this to be eligible for LSP.
   */
  open fun getProtocolSupport(): ProtocolSupport = TSServerSupportOnly
}
