package com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty

/** A client (local) port forwarded to a host port. */
internal class ForwardedReversePortUiData(lifetime: Lifetime, forwardedPort: ForwardedPort? = null) : ForwardedPortUiData(lifetime, forwardedPort) {
  override val name: String get() = "Reverse"
  override val targetPortPrefix: String get() = "Local"
  override val counterpartPortPrefix: String get() = "Remote"
  /**
   * Mirror of the direct row: the target is the local port and the counterpart the remote one.
   */
  override val targetPortValueProperty: IProperty<String> get() = localPortValueProperty
  override val counterpartPortValueProperty: IProperty<String> get() = remotePortValueProperty
  override val isReadOnly: Boolean get() = isReadOnlyProperty.value
  /**
   * The preferred server socket is the remote field's port, and the forwarded port is the local
   * field's.
   */
  override val preferedServerSocketPortNumberOrNull: Int? get() = getValidPortNumberOrNull(counterpartPortValueProperty.value)
  override val portToForwardOrNull: Int? get() = getValidPortNumberOrNull(targetPortValueProperty.value)

  /**
   * The local control takes the target place, swapping the columns compared with a direct row.
   */
  override fun getTargetPortControl(localPortUrl: BeGrid, remotePortTextBox: BeTextBox): BeControl = localPortUrl

  override fun getCounterpartPortControl(localPortUrl: BeGrid, remotePortTextBox: BeTextBox): BeControl = remotePortTextBox

  /** The host port the client's port is served on, once it has one. */
  override fun onReset(forwardedPort: ForwardedPort) {
    // A counterpart number of zero or less is not written, so the field keeps its text.
    if (forwardedPort.counterpartPortNumber > 0) counterpartPortValueProperty.set(forwardedPort.counterpartPortNumber.toString())
  }
}
