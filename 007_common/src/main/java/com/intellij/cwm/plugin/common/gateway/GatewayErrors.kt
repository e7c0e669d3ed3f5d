package com.intellij.cwm.plugin.common.gateway

import kotlinx.serialization.Serializable

/** The answer of a request that returns nothing. */
@Serializable
class EmptyResponse

/** The connection service knows no such session. */
class SessionNotFoundException(message: String?, cause: Throwable) : Exception(message, cause)
