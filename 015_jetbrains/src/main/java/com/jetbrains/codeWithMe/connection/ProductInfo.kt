/*
 * Holds a product build's code, build and JRE versions, module capabilities, optional plugins and
 * URLs for a compatible client and JRE. Fields with a default may be missing from decoded input,
 * but jreVersion and compatibleJreId must be present, even if null.
 */
package com.jetbrains.codeWithMe.connection

import kotlinx.serialization.Serializable

/**
 * The deprecated ID fields stay in the serialized form, but ERROR level makes reading them from
 * Kotlin a compile error. compatibleClientUrl and compatibleJreUrl are read instead.
 */
@Serializable
data class ProductInfo(val productCode: String,
                       val buildVersion: String,
                       @Deprecated("Do not use, only compatibleClientUrl defines a unique ID for client", level = DeprecationLevel.ERROR)
                       val compatibleClientId: String,
                       val jreVersion: String?,
                       @Deprecated("Do not use, only compatibleJreUrl defines a unique ID for jre",
                                   level = DeprecationLevel.ERROR)
                       val compatibleJreId: String?,
                       val modules: Set<Capability>,
                       val plugins: List<PluginInfo>? = null,
                       val compatibleClientUrl: String? = null,
                       val compatibleJreUrl: String? = null)
