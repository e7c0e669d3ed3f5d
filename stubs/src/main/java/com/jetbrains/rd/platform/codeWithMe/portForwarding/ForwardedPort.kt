// Stand-in for the host's ForwardedPort (port forwarding): only the members this project calls.
package com.jetbrains.rd.platform.codeWithMe.portForwarding

/** A forwarded port: the port it serves on its side and its counterpart on the other side. */
class ForwardedPort(val configuration: PortConfiguration, val targetPortNumber: Int, val counterpartPortNumber: Int)
