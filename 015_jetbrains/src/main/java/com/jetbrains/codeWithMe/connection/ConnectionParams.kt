/*
 * Holds one connection's parameters as a kotlinx-serializable value; the nullable fields default
 * to null, so decoding accepts input that omits them.
 */
package com.jetbrains.codeWithMe.connection

import java.net.URI
import kotlinx.serialization.Serializable

/**
 * java.net.URI has no built-in kotlinx serializer, so both URI fields go through UriSerializer.
 */
@Serializable
data class ConnectionParams(
    val projectName: String,
    val displayName: String? = null,
    @Serializable(with = UriSerializer::class) val hostUri: URI,
    @Serializable(with = UriSerializer::class) val guestUri: URI,
    val credentials: Credentials? = null,
    val capabilities: Set<Capability>,
    val token: String? = null,
    val transports: List<PluginInfo>,
    val port: Int? = null,
    val options: ClientUtils? = null
) {
    companion object
}
