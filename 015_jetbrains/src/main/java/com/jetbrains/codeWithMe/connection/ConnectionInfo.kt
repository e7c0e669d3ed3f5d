package com.jetbrains.codeWithMe.connection

import kotlinx.serialization.Serializable

@Serializable
data class ConnectionInfo(val name: String,
                          val address: String? = null,
                          val secret: String? = null,
                          val location: String? = null,
                          val revision: String? = null,
                          val label: String? = null)
