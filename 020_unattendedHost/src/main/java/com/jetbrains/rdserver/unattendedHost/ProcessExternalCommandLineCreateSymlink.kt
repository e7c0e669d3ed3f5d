package com.jetbrains.rdserver.unattendedHost

import kotlinx.coroutines.CoroutineScope
import java.nio.file.Files
import java.nio.file.Path

/**
 * Creates a symbolic link at [linkPath] that points to [ideHome].
 */
internal suspend fun CoroutineScope.createSymlink(linkPath: Path, ideHome: Path): Path {
  return Files.createSymbolicLink(linkPath, ideHome)
}
