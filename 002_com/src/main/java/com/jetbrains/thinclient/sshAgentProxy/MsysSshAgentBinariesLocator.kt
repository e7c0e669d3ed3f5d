package com.jetbrains.thinclient.sshAgentProxy

import java.io.File
import java.nio.file.Path

/** Finds the folder that holds `ssh-agent` and `ssh-add`: the first on the PATH that has them (an MSYS or Git folder on Windows). */
object MsysSshAgentBinariesLocator {
  fun getMsysSshAgentDirectory(): Path {
    // An unset PATH gives no folders and so the exception.
    val folders = System.getenv("PATH").orEmpty().split(File.pathSeparator).filter { it.isNotBlank() }
    val found = folders.firstOrNull { folder ->
      listOf("ssh-agent", "ssh-agent.exe").any { File(folder, it).canExecute() }
    } ?: throw IllegalStateException("No ssh-agent on the PATH")
    return Path.of(found)
  }
}
