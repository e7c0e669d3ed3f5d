package com.jetbrains.codeWithMe.connection

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.net.URI
import java.net.URISyntaxException

/** A location the connection data points at: an endpoint, a download or a plug-in. */
@Serializable
data class ClientUtils(val url: String)

/** A feature or module one side of a connection has. */
@Serializable
@JvmInline
value class Capability(val id: String)

/**
 * Properties left at their default are not written unless the format encodes defaults, and read
 * back as the default when absent.
 */
@Serializable
data class PluginInfo(val id: String, val version: String? = null)

@Serializable
data class JbrDistribution(val version: String, val url: String)

/**
 * An absent list reads as empty.
 */
@Serializable
data class LauncherConfig(val vmOptions: List<String> = emptyList())

/**
 * The token may be absent; it then reads as null.
 */
@Serializable
data class Credentials(val user: String, val token: String? = null)

/**
 * An absent value reads as null.
 */
@Serializable
data class ConnectionOptions(val timeoutMillis: Long? = null)

/**
 * Written by constant name, so renaming a constant breaks data already stored.
 */
@Serializable
enum class TargetKind { Host, Client }

/** Writes a URI as its text; text that is no URI is rejected. */
object UriSerializer : KSerializer<URI> {
  override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("java.net.URI", PrimitiveKind.STRING)

  override fun serialize(encoder: Encoder, value: URI) = encoder.encodeString(value.toString())

  /**
   * Wrapping the syntax error makes bad text fail like any other decoding error, keeping its
   * cause.
   */
  override fun deserialize(decoder: Decoder): URI {
    val text = decoder.decodeString()
    return try {
      URI(text)
    }
    catch (e: URISyntaxException) {
      throw SerializationException("Not a URI: $text", e)
    }
  }
}

/** Writes an endpoint as its URL alone. */
object EndpointSerializer : KSerializer<ClientUtils> {
  /**
   * Any string is accepted: unlike UriSerializer, the URL is not checked.
   */
  override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Endpoint", PrimitiveKind.STRING)

  override fun serialize(encoder: Encoder, value: ClientUtils) = encoder.encodeString(value.url)

  override fun deserialize(decoder: Decoder): ClientUtils = ClientUtils(decoder.decodeString())
}
