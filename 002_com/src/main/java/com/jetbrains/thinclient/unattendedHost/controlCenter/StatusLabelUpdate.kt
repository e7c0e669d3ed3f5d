package com.jetbrains.thinclient.unattendedHost.controlCenter

/** What the host label's status shows: its kind and its text. */
data class StatusLabelUpdate(val kind: Kind, val text: String?) {
  /**
   * NONE shows no icon, but text alone still shows the label.
   */
  enum class Kind { NONE, WARNING, ERROR }
}
