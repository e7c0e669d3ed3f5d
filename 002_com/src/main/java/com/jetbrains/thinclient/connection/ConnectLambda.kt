package com.jetbrains.thinclient.connection

import com.jetbrains.rd.platform.codeWithMe.connection.ConnectionInfo
import com.jetbrains.rd.platform.codeWithMe.connection.ConnectionProperties
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CoroutineScope

/** Finds what to connect with for the settings' address. */
internal class ConnectLambda(
  private val connectionSettings: ConnectionSettings,
  private val transportLifetime: Lifetime,
  private val consumer: ConnectionConsumer,
) {
  /**
   * Each call returns a new ConnectionInfo for the settings' uri, with default connection
   * properties.
   */
  fun invoke(scope: CoroutineScope): ConnectionInfo = ConnectionInfo(connectionSettings.uri(), ConnectionProperties())
}
