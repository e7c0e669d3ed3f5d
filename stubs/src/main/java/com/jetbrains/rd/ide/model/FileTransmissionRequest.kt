// Stand-in for the host's protocol model (rd.ide.model) FileTransmissionRequest: only the members this project calls.
package com.jetbrains.rd.ide.model

import java.util.UUID

/** A file to be sent to the other side, under its name and id. */
data class FileTransmissionRequest(val name: String, val uuid: UUID)
