package com.jetbrains.rdserver.unattendedHost

import kotlinx.coroutines.CoroutineScope
import java.nio.file.Files
import java.nio.file.Path

/**
 * Creates the directory [userProvidedDist] together with any nonexistent parent directories.
 */
internal suspend fun CoroutineScope.createDirectories(userProvidedDist: Path): Path {
  return Files.createDirectories(userProvidedDist)
}
