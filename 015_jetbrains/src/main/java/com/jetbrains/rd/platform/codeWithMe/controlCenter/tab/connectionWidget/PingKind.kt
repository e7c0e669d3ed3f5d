package com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget

/** The pings the tab shows: over the connection itself, and through the UI's round trip. */
enum class PingKind(val description: String) {
  /**
   * The description is display text, not an identifier.
   */
  DIRECT("Direct"),
  UI("UI"),
}
