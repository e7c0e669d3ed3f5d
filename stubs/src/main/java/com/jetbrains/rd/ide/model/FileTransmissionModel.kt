// Stand-in for the host's protocol model FileTransmissionModel: only the members this project calls.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.RdBindableBase
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.ViewableMap

/** File transmissions between the two sides: the open sessions, their settings, and fetching a file by path. */
class FileTransmissionModel : RdBindableBase() {
  val sessions = ViewableMap<FileTransmissionRequest, FileTransmissionSession>()
  val experimentalMode = OptProperty<Boolean>()
  val chunkSizeKB = OptProperty<Int>()
  val packetSizeKB = OptProperty<Int>()
  val ackSizeKB = OptProperty<Int>()
  val fetchFile = RdCall<String, FileTransmissionRequest?>()
}
