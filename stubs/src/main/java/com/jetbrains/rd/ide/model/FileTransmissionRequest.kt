// Stand-in for the host's protocol model FileTransmissionRequest: only the members this project calls.
package com.jetbrains.rd.ide.model

/** A file to transmit, named, with the id of its transmission. */
data class FileTransmissionRequest(val name: String, val uuid: String)
