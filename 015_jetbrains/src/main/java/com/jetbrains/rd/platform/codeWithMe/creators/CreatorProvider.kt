/*
 * Declares a registry of Creator objects that grows by single or bulk adds and can be filtered by
 * TransportType.
 */
package com.jetbrains.rd.platform.codeWithMe.creators

import com.jetbrains.codeWithMe.connection.TransportType
import com.jetbrains.rd.util.lifetime.Lifetime

interface CreatorProvider {
    val creators: List<Creator>
    fun addCreator(creator: Creator)
    fun addCreators(creators: List<Creator>)
    /**
     * Suspending, so callers must invoke it from a coroutine.
     */
    suspend fun getTransportFromCreators(parentLifetime: Lifetime): CreatorsResult
    fun getTransportForCreators(wireType: TransportType): List<Creator>
}
