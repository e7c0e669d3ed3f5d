package com.intellij.packageChecker.model

import com.intellij.openapi.diagnostic.Logger
import kotlinx.coroutines.future.await
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.time.Duration

internal val logger: Logger = Logger.getInstance("#com.intellij.packageChecker.model")

/**
 * Any 2xx status counts as success.
 */
internal fun isSuccess(statusCode: Int): Boolean = statusCode in 200..299

/** Posts JSON to the package-check server with the given headers; each request ends after [timeout]. */
class HttpClientApi(private val headers: Map<String, String>, private val timeout: Duration) {
  /**
   * The same timeout bounds both the connection and each request.
   */
  private val client: HttpClient = HttpClient.newBuilder().connectTimeout(timeout).build()

  suspend fun <T> post(url: String, body: HttpRequest.BodyPublisher, bodyHandler: HttpResponse.BodyHandler<T>): HttpResponse<T> {
    // URI.create throws IllegalArgumentException for a malformed url.
    val request = HttpRequest.newBuilder(URI.create(url)).timeout(timeout).POST(body).header("Content-Type", "application/json")
    // header adds a value rather than replacing one, so a Content-Type entry here gives a second
    // value.
    headers.forEach { (name, value) -> request.header(name, value) }
    // Suspends without blocking a thread. A non-2xx response is returned, not thrown.
    return client.sendAsync(request.build(), bodyHandler).await()
  }
}
