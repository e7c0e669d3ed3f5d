package com.jetbrains.rd.platform.codeWithMe.network.quic

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.frames.ConnectionState

/**
 * A category logger, named with a leading '#'.
 */
internal val logger: Logger = Logger.getInstance("#com.jetbrains.rd.platform.codeWithMe.network.quic")

/**
 * For example, "QUIC connection: null -> Connected" for the first state.
 */
internal fun stateChangeMessage(before: ConnectionState?, after: ConnectionState): String = "QUIC connection: $before -> $after"
