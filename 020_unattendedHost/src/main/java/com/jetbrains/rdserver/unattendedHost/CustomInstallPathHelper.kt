package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.application.PathManager
import com.intellij.openapi.diagnostic.logger
import java.io.IOException
import java.nio.file.Files
import java.nio.file.LinkOption
import java.nio.file.Path
import kotlinx.coroutines.coroutineScope

/** Makes the host reachable under the install path the user asked for (system property [PROPERTY]): a link there to the host's home. */
internal object CustomInstallPathHelper {
  const val PROPERTY = "remote.dev.custom.install.path"

  private val logger = logger<CustomInstallPathHelper>()

  suspend fun checkPath() = coroutineScope {
    val linkPath = System.getProperty(PROPERTY)?.let { Path.of(it).toAbsolutePath() } ?: return@coroutineScope
    // NOFOLLOW_LINKS makes anything already at the path count, a dangling link included. It is
    // left as is, so a later start does not fail here.
    if (Files.exists(linkPath, LinkOption.NOFOLLOW_LINKS)) return@coroutineScope
    try {
      // Parent folders are made first, because the link cannot be created without them.
      createDirectories(linkPath.parent)
      createSymlink(linkPath, Path.of(PathManager.getHomePath()))
    }
    catch (e: IOException) {
      logger.error("Cannot link $linkPath to the host's home", e)
      // A failed link stops the application instead of propagating the exception; the test expects
      // the application disposed.
      exitApplication()
    }
  }
}
