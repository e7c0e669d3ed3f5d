/*
 * Runs a connection attempt on Dispatchers.IO: connect wraps the settings, transport lifetime and
 * consumer in a ConnectLambda, runs it and returns the ConnectionInfo it produces.
 */
package com.jetbrains.thinclient.connection

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SessionConnector {
    private val logger = Logger.getInstance(SessionConnector::class.java)

    suspend fun connect(
        transportLifetime: Lifetime,
        connectionSettings: ConnectionSettings,
        consumer: ConnectionConsumer,
    ): com.jetbrains.rd.platform.codeWithMe.connection.ConnectionInfo = withContext(Dispatchers.IO) {
        val invoker = ConnectLambda(connectionSettings, transportLifetime, consumer)
        // The lambda receives the IO-bound coroutine scope, so any work it launches stays off the
        // caller's dispatcher.
        invoker.invoke(this)
    }
}
