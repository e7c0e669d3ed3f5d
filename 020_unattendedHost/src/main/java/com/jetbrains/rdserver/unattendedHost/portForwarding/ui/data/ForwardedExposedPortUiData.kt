package com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data

import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.util.lifetime.Lifetime

/** A host port exposed at a URL: laid out as a direct port whose counterpart is the URL. */
internal class ForwardedExposedPortUiData(lifetime: Lifetime, forwardedPort: ForwardedPort? = null) : ForwardedDirectPortUiData(lifetime, forwardedPort) {
  override val name: String get() = "Exposed"
  override val counterpartPortPrefix: String get() = "URL"

  /**
   * Empty, so no counterpart number is ever written into the URL row's field.
   */
  override fun onReset(forwardedPort: ForwardedPort) {
  }
}
