package com.jetbrains.thinclient.connection.status

/** Who connects to which url. */
class ConnectionParams(val userName: String, val uri: String)

/** The outcome of a connection request. */
sealed interface ConnectionStatus

/**
 * A singleton, so compare with "is" or ==.
 */
object Connected : ConnectionStatus

object Connecting : ConnectionStatus

/**
 * toString gives the reason, which is what the link tracker logs on failure.
 */
class ConnectionFailed(val reason: String) : ConnectionStatus {
  override fun toString(): String = reason
}

class VersionMismatch(private val localBuild: String, private val remoteBuild: String) : ConnectionStatus {
  fun getLocalBuild(): String = localBuild

  fun getRemoteBuild(): String = remoteBuild
}
