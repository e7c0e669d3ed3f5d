package com.intellij.cwm.plugin.common.gateway

import com.intellij.openapi.diagnostic.Logger
import com.intellij.remoteDev.downloader.exceptions.ErrorHttpResponseException
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import java.io.IOException
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import kotlin.reflect.KClass

/** Sends JSON requests to the connection service over HTTP. */
abstract class BaseGatewayClient(private val config: ConnectionConfig) {
  protected val logger: Logger = Logger.getInstance(javaClass)

  private val client: HttpClient = HttpClient.newHttpClient()

  /**
   * Sends the payload as JSON to the route's path under the service's URI and reads the answer with
   * the converter; an error status throws [ErrorHttpResponseException]. Returns the answer and its status.
   */
  protected fun <T : Any> performRequest(
    path: String,
    uri: URI,
    method: String,
    connectionId: String?,
    headers: Map<String, String>,
    converter: (String, KClass<T>) -> T,
    responseType: KClass<T>,
    payload: Any?,
  ): Pair<T, Int> {
    // A null payload sends no body. The serializer is looked up from the payload's runtime class,
    // so that class must be serializable.
    val body = payload?.let { Json.encodeToString(serializer(it.javaClass), it) }
    // The path is resolved against the URI, so its trailing slash matters. With no leading slash,
    // a base ending in /api/ plus connect gives /api/connect, while a base ending in /api gives
    // /connect.
    val request = HttpRequest.newBuilder(uri.resolve(path))
      .method(method, body?.let { HttpRequest.BodyPublishers.ofString(it) } ?: HttpRequest.BodyPublishers.noBody())
      .header("Content-Type", "application/json")
    // header() adds rather than replaces, so a Content-Type in these headers is sent as a second
    // value.
    headers.forEach { (name, value) -> request.header(name, value) }
    connectionId?.let { request.header("Connection-Id", it) }
    val response = try {
      client.send(request.build(), HttpResponse.BodyHandlers.ofString())
    }
    catch (e: InterruptedException) {
      // An interrupted send surfaces as an IOException, so callers handle a single failure type.
      throw IOException(e)
    }
    // Any status outside 200..299 throws. The default client does not follow redirects, so 3xx
    // throws as well. The message carries the status, the final URI and the body.
    if (response.statusCode() !in 200..299) {
      throw ErrorHttpResponseException("${response.statusCode()} from ${response.uri()}: ${response.body()}", response.statusCode())
    }
    return converter(response.body(), responseType) to response.statusCode()
  }
}
