// Stand-in for the host's protocol model FileTransmissionChunk: only the members this project calls.
package com.jetbrains.rd.ide.model

/** A part of a transmitted file; the last one has [eof] set, a failed transmission sends its [error]. */
class FileTransmissionChunk(val bytes: ByteArray, val eof: Boolean, val error: String?)
