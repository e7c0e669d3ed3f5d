/*
 * Defines an immutable, serializable record of connection settings with five required values and
 * twelve optional ones that default to null or false.
 */
package com.jetbrains.codeWithMe.connection

import kotlinx.serialization.Serializable

/**
 * Every property type must also be serializable. When decoding, absent fields that have defaults
 * take those defaults, while a missing required field makes decoding fail.
 */
@Serializable
data class ConnectionSettings(
    val name: String,
    val path: String,
    val mode: TargetKind,
    val token: String? = null,
    val alias: String? = null,
    val host: ClientUtils,
    val peer: ClientUtils,
    val active: Boolean = false,
    val tags: List<ClientUtils>? = null,
    val fallback: ClientUtils? = null,
    val options: ConnectionOptions? = null,
    val sessions: Set<Capability>? = null,
    val allowed: Boolean? = null,
    val secret: String? = null,
    val properties: Map<String, String>? = null,
    val signature: String? = null,
    val enabledFlag: Boolean? = null,
)
