// Stand-in for the host's ServerSocketPortState (port forwarding): only the members this project calls.
package com.jetbrains.rd.platform.codeWithMe.portForwarding.socket

/** Whether a forwarded port's server socket got its port. */
sealed class ServerSocketPortState {
  class Assigned(val port: Int) : ServerSocketPortState()
  object NotAssigned : ServerSocketPortState()
  class FailedToAssign(val reason: String?) : ServerSocketPortState()
}
