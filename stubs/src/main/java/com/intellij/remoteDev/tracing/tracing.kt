// Stand-in for the host's remote-development telemetry scopes (com.intellij.remoteDev.tracing): only the members this project calls.
package com.intellij.remoteDev.tracing

import com.intellij.platform.diagnostic.telemetry.Scope

val RDCT: Scope = Scope("rdct")
