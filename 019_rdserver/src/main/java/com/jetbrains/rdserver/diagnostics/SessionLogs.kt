package com.jetbrains.rdserver.diagnostics

import com.intellij.openapi.application.PathManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.project.Project
import com.intellij.platform.util.progress.ProgressReporter
import com.intellij.util.io.Compressor
import com.intellij.util.text.UniqueNameGenerator
import com.jetbrains.codeWithMe.model.LogFileData
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import java.io.File
import kotlinx.coroutines.future.await

/**
 * Writes the zip of the backend's logs: the files of the log folder at its root, then each client's
 * logs under the client's name.
 */
internal fun archiveLogsToZip(project: Project?, file: File, userLogs: List<Triple<File?, String, String?>>) {
  // use closes the zip even when adding a file throws.
  Compressor.Zip(file).use { zip ->
    zip.addDirectory("", File(PathManager.getLogPath()))
    // Nothing is added for clients when the list is empty. Each archive gets a fresh name
    // generator.
    if (userLogs.isNotEmpty()) archiveUserLogs(userLogs, UniqueNameGenerator(), zip)
  }
}

/** A client's logs as one step of the collection: the archive it sent, or why there is none. */
internal suspend fun collectSessionLogs(progressReporter: ProgressReporter, session: ClientAppSession): Triple<File?, String, String?> =
  progressReporter.itemStep(session.name) {
    try {
      // A null third element marks success.
      Triple(getLogsFromClient(session), session.name, null)
    }
    catch (e: Exception) {
      // Any exception becomes a failure entry, so one client's error does not stop the collection
      // from the others. The class name stands in when there is no message.
      Triple(null, session.name, e.message ?: e.javaClass.name)
    }
  }

/** Receives the log archive that the client offered. */
internal suspend fun transferClientLog(logRequest: LogFileData, userName: String, session: ClientAppSession): File =
  session.transmissionHost.receiveFileAsync(FileTransmissionRequest(logRequest.name, logRequest.uuid)).await()
