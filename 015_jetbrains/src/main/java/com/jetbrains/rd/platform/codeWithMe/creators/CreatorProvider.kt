package com.jetbrains.rd.platform.codeWithMe.creators

import com.jetbrains.codeWithMe.connection.TransportType
import com.jetbrains.rd.util.lifetime.Lifetime

interface CreatorProvider {
    fun getCreators(): List<Creator>
    fun addCreator(creator: Creator)
    fun addCreators(creators: List<Creator>)
    suspend fun loadCreators(lifetime: Lifetime): CreatorsLoadResult
    fun getCreatorsByTransport(transportType: TransportType): List<Creator>
}
