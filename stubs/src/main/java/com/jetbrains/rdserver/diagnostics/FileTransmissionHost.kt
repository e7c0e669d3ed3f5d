// Stand-in for the remote-development backend's file transmission host: only the members this project calls.
package com.jetbrains.rdserver.diagnostics

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import java.io.File
import java.util.concurrent.CompletableFuture

/** Sends files to a client and receives the client's; the stand-in host has no wire, so nothing goes. */
class FileTransmissionHost(val session: ClientAppSession) {
  fun sendFileAsync(file: File, request: FileTransmissionRequest): CompletableFuture<Unit> =
    CompletableFuture.failedFuture(IllegalStateException("No client to send ${request.name} to"))

  fun receiveFileAsync(request: FileTransmissionRequest): CompletableFuture<File> =
    CompletableFuture.failedFuture(IllegalStateException("No client to receive ${request.name} from"))
}

val ClientAppSession.transmissionHost: FileTransmissionHost
  get() = FileTransmissionHost(this)
