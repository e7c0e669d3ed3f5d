package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal

/** The control model of an unattended host: the remote-control session in progress, if any, and the client's licensing facade as JSON. */
class CodeWithMeUnattendedHostControlModel {
  /**
   * Null while no remote-control session is in progress.
   */
  val session = Property<RemoteControlSession?>(null)
  val licensingFacadeJson = Property<String?>(null)
}

/**
 * One model per protocol. The first read creates it, and later reads return the same instance.
 */
val IProtocol.codeWithMeUnattendedHostControlModel: CodeWithMeUnattendedHostControlModel
  get() = getOrCreateExtension(CodeWithMeUnattendedHostControlModel::class.java) { CodeWithMeUnattendedHostControlModel() }

class RemoteControlSession {
  /** Asks the host to disconnect a user. */
  val kickUser = Signal<RdUserId>()
  /** The client's text hints and font metrics, and metrics measured later for fonts the host drew at a wrong size. */
  val textRenderingProperties = Property<RemoteTextRenderingProperties?>(null)
  /**
   * A signal, not a property: each batch is delivered once and not kept, so a subscriber added
   * later misses earlier batches.
   */
  val additionalFontMetrics = Signal<List<FontMetrics>>()
}
