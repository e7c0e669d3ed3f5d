// Stand-in for the host's protocol model of session diagnostics (codeWithMe.model): only the members this project calls.
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol

/** The session's diagnostics, one per protocol. */
class CodeWithMeDiagnosticsModel

val IProtocol.codeWithMeDiagnosticsModel: CodeWithMeDiagnosticsModel
  get() = getOrCreateExtension(CodeWithMeDiagnosticsModel::class.java) { CodeWithMeDiagnosticsModel() }
