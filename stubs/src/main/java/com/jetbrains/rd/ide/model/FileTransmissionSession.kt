// Stand-in for the host's protocol model FileTransmissionSession: only the members this project calls.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.RdBindableBase
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Signal

/** One file's transmission: its chunks, the receiver's acknowledgements and the length it has acknowledged. */
class FileTransmissionSession : RdBindableBase() {
  val chunk = Signal<FileTransmissionChunk>()
  val ack = Signal<Unit>()
  val ackLength = OptProperty<Long>()
}
