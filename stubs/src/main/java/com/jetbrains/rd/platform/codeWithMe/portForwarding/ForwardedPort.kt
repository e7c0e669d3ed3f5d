// Stand-in for the host's ForwardedPort (port forwarding): only the members this project calls.
package com.jetbrains.rd.platform.codeWithMe.portForwarding

/** A forwarded port: the port it serves on its side and its counterpart on the other side. */
class ForwardedPort(val configuration: PortConfiguration, val targetPortNumber: Int, val counterpartPortNumber: Int) {
  val presentation: PortPresentation = PortPresentation()
}

/** How a forwarded port shows to the user; the user may rename and describe it. */
class PortPresentation {
  var name: String? = null
  var description: String? = null
  var icon: javax.swing.Icon? = null
  var tooltip: String? = null
}
