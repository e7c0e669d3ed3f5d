package com.jetbrains.thinclient.sshAgentProxy

import com.intellij.util.messages.Topic

/** Told when agent forwarding is turned on or off. */
interface SshAgentForwardingSettingsListener {
  fun forwardingEnabledChanged(enabled: Boolean)

  companion object {
    // Lets Java callers read TOPIC as a static field.
    @JvmField
    val TOPIC = Topic(SshAgentForwardingSettingsListener::class.java)
  }
}
