package com.jetbrains.codeWithMe.connection

import kotlin.DeprecationLevel
import kotlinx.serialization.Serializable

@Serializable
data class ClientInfo(
  val productCode: String,
  val buildVersion: String,
  val clientDistribution: ClientUtils? = null,
  val jreDistribution: ClientUtils? = null,
  val clientName: String,

  /**
   * @deprecated Do not use, only [com.jetbrains.codeWithMe.connection.ClientInfo.compatibleClientUrl] defines a unique ID for client
   */
  @Deprecated("Do not use, only compatibleClientUrl defines a unique ID for client", level = DeprecationLevel.ERROR)
  val clientUrl: String,

  val compatibleClientUrl: String?,

  /**
   * @deprecated Do not use, only compatibleJreUrl defines a unique ID for jre
   */
  @Deprecated("Do not use, only compatibleJreUrl defines a unique ID for jre", level = DeprecationLevel.ERROR)
  val jreUrl: String?,
  val jbr: JbrDistribution? = null,

  val plugins: List<ClientUtils>,
  val extraPlugins: ClientUtils? = null,
  val launcherConfig: LauncherConfig? = null,
  val features: Set<Capability>,

  val buildTag: String? = null,
  val buildTimestamp: String? = null,

  val updateDistribution: ClientUtils? = null,
)
