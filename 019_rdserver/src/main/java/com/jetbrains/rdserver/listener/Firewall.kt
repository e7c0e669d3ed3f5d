package com.jetbrains.rdserver.listener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Lets the process's connections through the Linux firewall (firewalld's `firewall-cmd`, when it is
 * there) and returns what the command printed.
 */
internal suspend fun addToFirewall(pid: Int): String = withContext(Dispatchers.IO) {
  // The ports are joined into one argument. Ports 5990 and 5991 give --add-port=5990/tcp,5991/tcp.
  // Without --permanent the rule lasts only until firewalld reloads.
  val process = ProcessBuilder("firewall-cmd", "--add-port=" + listeningPorts(pid).joinToString(",") { "$it/tcp" })
    .redirectErrorStream(true).start()
  // All output is read before waiting, so the process cannot block on a full pipe.
  val output = process.inputStream.bufferedReader().readText()
  process.waitFor()
  output.trim()
}

/** The TCP ports that the process listens on, as `lsof` tells them. */
private fun listeningPorts(pid: Int): List<Int> {
  val process = ProcessBuilder("lsof", "-a", "-p", pid.toString(), "-iTCP", "-sTCP:LISTEN", "-P", "-n", "-Fn")
    .redirectErrorStream(true).start()
  val output = process.inputStream.bufferedReader().readText()
  process.waitFor()
  // -Fn prints one field per line, and name lines start with "n". "n*:5990" yields 5990, and lines
  // without a numeric port are skipped.
  return output.lines().filter { it.startsWith("n") }.mapNotNull { it.substringAfterLast(':').toIntOrNull() }
}
