package com.jetbrains.rdserver.unattendedHost

/** The unattended host's side of a remote-control session. */
internal object UnattendedHostRemoteControlHandler {
  /** Hands on the keys typed by the remote controller before a dialog opens; without a remote-control session there are none. */
  fun flowKeys() {}
}
