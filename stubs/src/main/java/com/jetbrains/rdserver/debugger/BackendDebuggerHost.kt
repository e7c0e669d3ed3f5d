// Stand-in for the remote-development backend's BackendDebuggerHost: only the members this project calls.
package com.jetbrains.rdserver.debugger

import com.intellij.openapi.client.ClientAppSession

object BackendDebuggerHost {
  /** Whether the client sees the debugger as mirrored windows: the stand-in host has no debugger, so no. */
  fun useLuxDebugger(session: ClientAppSession): Boolean = false
}
