// Stand-in for the remote-development backend's LsofInfoUtil: only the members this project calls.
package com.jetbrains.rdserver.portForwarding.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object LsofInfoUtil {
  /** The ids of the processes that hold the TCP port, as `lsof` tells them. */
  suspend fun getPidsUsingPort(port: Int): List<Int> = withContext(Dispatchers.IO) {
    val process = ProcessBuilder("lsof", "-t", "-i", "tcp:$port").redirectErrorStream(true).start()
    val output = process.inputStream.bufferedReader().readText()
    process.waitFor()
    output.lines().mapNotNull { it.trim().toIntOrNull() }
  }
}
