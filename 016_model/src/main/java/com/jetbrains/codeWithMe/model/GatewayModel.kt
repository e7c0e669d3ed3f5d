package com.jetbrains.codeWithMe.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import kotlin.reflect.KClass

// What a client sends to the connection service and gets back from it.

@Serializable
data class ClientMoniker(val value: String)

/** The transport a client connected over. */
@Serializable
data class ClientTransport(val name: String)

/**
 * The monikers are nullable but have no defaults. When decoded, their keys must still be present:
 * a missing key fails, and only an explicit null passes.
 */
@Serializable
data class SessionInfo(
  val clientId: String,
  val sessionToken: String,
  val transport: ClientTransport,
  val connectionClientId: String,
  val clientMoniker: ClientMoniker?,
  val userMoniker: ClientMoniker?,
)

@Serializable
data class ConnectionEvent(val transport: ClientTransport, val connectionClientId: String)

@Serializable
data class DisconnectInfo(
  val clientId: String,
  val sessionToken: String,
  val transport: ClientTransport,
  val connectionTimeMs: Long,
  val disconnectReason: String,
  val connectionClientId: String,
  val clientMoniker: ClientMoniker?,
  val userMoniker: ClientMoniker?,
)

@Serializable
data class DisconnectionEvent(
  val transport: ClientTransport,
  val connectionTimeMs: Long,
  val disconnectReason: String,
  val connectionClientId: String,
)

@Serializable
data class TokenRequest(val clientId: String, val sessionToken: String)

/** The session a one-time token stands for. */
@Serializable
data class TokenResponse(val clientId: String, val sessionToken: String)

/**
 * Has no fields, so a blank body, which parse reads as "{}", decodes to it. Classes with fields
 * fail on a blank body.
 */
@Serializable
class Request

@Serializable
class Response

@Serializable
class WrappedRequest

@Serializable
class ResponseWrapper

/** Reads the connection service's JSON answers into their model classes. */
class ResponseConverters private constructor() {
  /**
   * Keys that a class doesn't declare are skipped instead of failing the decode. A declared field
   * missing from the body still fails, since none of these classes gives defaults.
   */
  private val json = Json { ignoreUnknownKeys = true }

  /** An empty body reads as an object with no fields. */
  fun <T : Any> parse(body: String, type: KClass<T>): T =
    type.java.cast(json.decodeFromString(serializer(type.java), body.ifBlank { "{}" }))

  companion object {
    // One shared instance, and the constructor is private, so every read goes through the same
    // Json settings.
    private val instance = ResponseConverters()

    fun instance(): ResponseConverters = instance
  }
}
