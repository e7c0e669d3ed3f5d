package com.jetbrains.rdserver.listener

import com.jetbrains.rdserver.portForwarding.utils.LsofInfoUtil

/**
 * Fetches the PIDs of the processes using a specific port.
 */
private class PidsUsingPortFetcher(private val port: Int) {
  suspend fun fetch(): List<Int> {
    return LsofInfoUtil.getPidsUsingPort(port)
  }
}

/** The processes that hold the port, which keep the listener from binding it. */
internal suspend fun getPidsForPort(port: Int): List<Int> = PidsUsingPortFetcher(port).fetch()
