package com.jetbrains.codeWithMe.connection

import kotlinx.serialization.Serializable

/**
 * Serializable record of a name, a [TargetKind] and optional endpoints.
 *
 * Only [name] and [kind] are required; the endpoint fields default to null.
 */
@Serializable
data class SessionInfo(
  val name: String,

  val kind: TargetKind,

  @Serializable(with = EndpointSerializer::class)
  val primary: ClientUtils? = null,

  @Serializable(with = EndpointSerializer::class)
  val secondary: ClientUtils? = null,

  val children: List<@Serializable(with = EndpointSerializer::class) ClientUtils>? = null,

  @Serializable(with = EndpointSerializer::class)
  val fallback: ClientUtils? = null,
)
