// Stand-in for the host's ClientProjectSession: only the members this project calls.
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.components.ComponentManagerEx
import com.intellij.openapi.project.Project

/** A client's session with one project: its own project services. */
interface ClientProjectSession : ComponentManagerEx {
  val project: Project
  val appSession: ClientAppSession

  val clientId: ClientId
    get() = appSession.clientId

  val isController: Boolean
    get() = appSession.isController

  val isLocal: Boolean
    get() = appSession.isLocal
}
