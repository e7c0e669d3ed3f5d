package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.application.ApplicationManager
import java.nio.file.Files
import java.nio.file.Path
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class CustomInstallPathHelperTest {
  @TempDir
  lateinit var folder: Path

  @AfterEach
  fun clearProperties() {
    System.clearProperty(CustomInstallPathHelper.PROPERTY)
    // Both properties are process-wide. Clearing them keeps them from leaking into other tests.
    System.clearProperty("idea.home.path")
  }

  @Test
  fun theRequestedInstallPathBecomesALinkToTheHostsHomeInNewFolders() {
    val home = Files.createDirectory(folder.resolve("home"))
    // Two levels of folders that do not exist yet check that parent folders are made.
    val link = folder.resolve("a/b/host")
    System.setProperty("idea.home.path", home.toString())
    System.setProperty(CustomInstallPathHelper.PROPERTY, link.toString())
    runBlocking { CustomInstallPathHelper.checkPath() }
    assertTrue(Files.isSymbolicLink(link))
    // The link points straight at the home path taken from idea.home.path.
    assertEquals(home, Files.readSymbolicLink(link))
  }

  @Test
  fun theApplicationExitsWhenTheLinkCannotBeMade() {
    val file = Files.createFile(folder.resolve("file"))
    // A path under a regular file cannot get its parent folders made, so linking fails.
    System.setProperty(CustomInstallPathHelper.PROPERTY, file.resolve("host").toString())
    runBlocking { CustomInstallPathHelper.checkPath() }
    // The failure disposes the application instead of throwing out of checkPath.
    assertTrue(ApplicationManager.getApplication().isDisposed)
  }
}
