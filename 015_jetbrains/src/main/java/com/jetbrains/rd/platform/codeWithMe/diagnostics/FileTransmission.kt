package com.jetbrains.rd.platform.codeWithMe.diagnostics

import com.jetbrains.rd.ide.model.FileTransmissionRequest
import java.io.File
import java.util.concurrent.CompletableFuture

/** Sends files to the other side and receives files from it. */
interface FileTransmission {
  /**
   * A Unit result: the future only signals completion or failure.
   */
  fun sendFileAsync(file: File, request: FileTransmissionRequest): CompletableFuture<Unit>

  /**
   * The future yields the received file on this side.
   */
  fun receiveFileAsync(request: FileTransmissionRequest): CompletableFuture<File>

  /** The file at that path on the other side, received into a temporary file; null when it can't be had. */
  suspend fun fetchFile(remoteFileSystemIndependentPath: String): File?
}
