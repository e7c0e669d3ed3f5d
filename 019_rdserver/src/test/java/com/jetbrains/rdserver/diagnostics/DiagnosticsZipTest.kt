package com.jetbrains.rdserver.diagnostics

import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import java.util.zip.ZipFile

class DiagnosticsZipTest {
  @TempDir
  lateinit var temp: Path

  @AfterEach
  fun clearLogPath() {
    // The property is process-wide. Clearing it keeps later tests from reading this test's folder.
    System.clearProperty("idea.log.path")
  }

  @Test
  fun `the zip holds the backend's log files`() {
    val logs = Files.createDirectories(temp.resolve("log"))
    Files.writeString(logs.resolve("idea.log"), "started\n")
    Files.writeString(Files.createDirectories(logs.resolve("rd")).resolve("protocol.log"), "connected\n")
    // The archive reads the log folder from this process-wide property.
    System.setProperty("idea.log.path", logs.toString())

    val zip = temp.resolve("logs.zip").toFile()
    archiveLogsToZip(null, zip, emptyList())

    ZipFile(zip).use { archive ->
      val entries = archive.entries().toList().associate { it.name to archive.getInputStream(it).readBytes().decodeToString() }
      // Entry names are relative to the log folder, and subfolders are kept with '/' as in
      // rd/protocol.log.
      assertEquals(mapOf("idea.log" to "started\n", "rd/protocol.log" to "connected\n"), entries)
    }
  }
}
