// Stand-in for the host's FingerprintJsonManager (remote development): only the members this project calls.
package com.jetbrains.rd.platform.codeWithMe.fingerprint

import java.nio.file.Files
import java.nio.file.Path

/** One remembered fingerprint. */
data class Fingerprint(val fingerprint: String)

/** The fingerprints of the hosts a client trusted, one a line in a file of the log folder's parent. */
class FingerprintJsonManager {
  fun getProjectFingerprintFilePath(): Path =
    Path.of(com.intellij.openapi.application.PathManager.getLogPath()).resolveSibling(SESSIONS_JSON)

  fun getFingerprints(path: Path, createIfAbsent: Boolean): List<Fingerprint> {
    if (!Files.exists(path)) {
      if (createIfAbsent) Files.createDirectories(path.parent).also { Files.createFile(path) }
      return emptyList()
    }
    return Files.readAllLines(path).filter { it.isNotBlank() }.map { Fingerprint(it.trim()) }
  }

  companion object {
    /** The name of a log folder's file of fingerprints. */
    const val SESSIONS_JSON = "sessions.json"
  }
}
