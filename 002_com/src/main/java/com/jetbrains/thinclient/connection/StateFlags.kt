package com.jetbrains.thinclient.connection

/** The client's connection flags. */
class StateFlags(private val connected: Boolean) {
  fun isConnected(): Boolean = connected

  companion object {
    /**
     * Volatile, so a new flags object set on one thread is seen by the others. Replace the whole
     * object, because connected can't change. It starts disconnected.
     */
    @Volatile
    var current: StateFlags = StateFlags(false)
  }
}
