// Stand-in for the host's NetUtil (remote development): only the members this project calls.
package com.jetbrains.rd.platform.codeWithMe.util

import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket

object NetUtil {
  /** The first port from the start on that can be bound on the address; 0 asks the system for any. */
  fun findFirstAvailablePort(address: InetAddress, startPort: Int): Int {
    for (port in startPort..65535) {
      try {
        ServerSocket().use { it.bind(InetSocketAddress(address, port)); return it.localPort }
      }
      catch (e: IOException) {
        continue
      }
    }
    throw IOException("No free port from $startPort on $address")
  }
}
