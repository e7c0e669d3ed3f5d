package com.jetbrains.thinclient.diagnostics

import com.jetbrains.codeWithMe.model.CodeWithMeDiagnosticsModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property

/** Tracks the protocol's pings to the host while the wire is connected. */
class ProtocolPingTracker(
  val lifetime: Lifetime,
  val model: CodeWithMeDiagnosticsModel,
  val connected: IPropertyView<Boolean>,
) {
  /** The last round trips to the host in milliseconds, direct and through its UI thread: the model has no ping calls, so none is measured. */
  val pingDirect = Property(0)
  val pingUiThread = Property(0)
}
