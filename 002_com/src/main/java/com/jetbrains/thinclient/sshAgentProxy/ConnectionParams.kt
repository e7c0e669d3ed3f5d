package com.jetbrains.thinclient.sshAgentProxy

import java.nio.file.Files
import java.nio.file.Path

/** How to reach an agent: the forwarding type and, for a specified key, its file (else the first usual key found). */
class ConnectionParams {
  var forwardingType = ForwardingType.LocalAgent
  var specifiedKeyPath = ""

  /** The key file the user gave. */
  val filePath: String
    get() = specifiedKeyPath

  /** The first of the usual key files in ~/.ssh that exists, or null. */
  val autodetectedKeyPath: String?
    get() {
      val folder = Path.of(System.getProperty("user.home"), ".ssh")
      // Checked in this order: an ed25519 key wins over ecdsa, and ecdsa wins over rsa.
      return listOf("id_ed25519", "id_ecdsa", "id_rsa").map { folder.resolve(it) }.firstOrNull { Files.isRegularFile(it) }?.toString()
    }

  /** The key file to load: the one given, else the autodetected one. */
  fun getResolvedKeyPath(): String = specifiedKeyPath.ifBlank { autodetectedKeyPath ?: specifiedKeyPath }

  override fun toString(): String = "ConnectionParams($forwardingType, $specifiedKeyPath)"
}
