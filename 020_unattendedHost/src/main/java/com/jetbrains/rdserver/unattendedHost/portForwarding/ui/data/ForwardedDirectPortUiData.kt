package com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty

/** A host (remote) port forwarded to a local port of the client. */
internal open class ForwardedDirectPortUiData(lifetime: Lifetime, forwardedPort: ForwardedPort? = null) : ForwardedPortUiData(lifetime, forwardedPort) {
  override val name: String get() = "Direct"
  override val targetPortPrefix: String get() = "Remote"
  override val counterpartPortPrefix: String get() = "Local"
  /**
   * The target is the remote port and the counterpart the local one. The reverse row swaps them.
   */
  override val targetPortValueProperty: IProperty<String> get() = remotePortValueProperty
  override val counterpartPortValueProperty: IProperty<String> get() = localPortValueProperty
  override val isReadOnly: Boolean get() = isReadOnlyProperty.value
  /**
   * The preferred server socket comes from the counterpart field and the forwarded port from the
   * target field. Text that is not a valid port gives null.
   */
  override val preferedServerSocketPortNumberOrNull: Int? get() = getValidPortNumberOrNull(counterpartPortValueProperty.value)
  override val portToForwardOrNull: Int? get() = getValidPortNumberOrNull(targetPortValueProperty.value)

  override fun getTargetPortControl(localPortUrl: BeGrid, remotePortTextBox: BeTextBox): BeControl = remotePortTextBox

  override fun getCounterpartPortControl(localPortUrl: BeGrid, remotePortTextBox: BeTextBox): BeControl = localPortUrl

  /** The counterpart port, once the forwarding has one. */
  override fun onReset(forwardedPort: ForwardedPort) {
    // A counterpart number of zero or less is not written, so the field keeps its text.
    if (forwardedPort.counterpartPortNumber > 0) counterpartPortValueProperty.set(forwardedPort.counterpartPortNumber.toString())
  }
}
