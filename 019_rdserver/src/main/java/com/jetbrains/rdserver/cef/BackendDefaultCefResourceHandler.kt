/*
 * Serves CEF browser resource requests by fetching them with a java.net URLConnection.
 * processRequest opens the connection, copies the request headers, method and any body, then tells
 * CEF to continue. getResponseHeaders and readResponse then answer from that same shared
 * connection field, so processRequest must run first. cancel closes the input stream if a
 * connection exists.
 */
package com.jetbrains.rdserver.cef

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.cef.asByteArray
import org.cef.callback.CefCallback
import org.cef.handler.CefResourceHandler
import org.cef.misc.IntRef
import org.cef.misc.StringRef
import org.cef.network.CefRequest
import org.cef.network.CefResponse
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.util.HashMap

private val LOG : Logger = Logger.getInstance(BackendDefaultCefResourceHandler::class.java)

class BackendDefaultCefResourceHandler : CefResourceHandler {
  // Set only in processRequest; every other method except cancel throws if it runs before this is
  // assigned.
  private lateinit var connection: URLConnection
  override fun processRequest(request: CefRequest, callback: CefCallback): Boolean {
    try {
      connection = URL(request.url).openConnection()

      val headers = HashMap<String, String>()
      request.getHeaderMap(headers)
      for ((key, value) in headers) {
        connection.setRequestProperty(key, value)
      }

      (connection as? HttpURLConnection)?.let { connection ->
        connection.instanceFollowRedirects = false
        // The method must be set before the output stream is opened below, because opening it
        // connects.
        connection.requestMethod = request.method

        request.postData.asByteArray()?.let { postData ->
          connection.doOutput = true
          connection.outputStream.buffered().use { os -> os.write(postData) }
        }
      }
    } catch (e: IOException) {
      LOG.debug("Cannot load ${request.url}", e)
      return false
    }

    // Tells CEF the headers are ready, so it goes on to call getResponseHeaders.
    callback.Continue();
    return true;
  }

  override fun getResponseHeaders(response: CefResponse, responseLength: IntRef, redirectUrl: StringRef) {
    connection.headerFields.forEach { (key, value) ->
      if (key != null)
        // Several values for one header are joined with ", ", so ["a", "b"] becomes "a, b".
        response.setHeaderByName(key, value.joinToString(), true)
    }

    // This local shadows the field, which is why later lines write this.connection.
    val connection = connection as? HttpURLConnection;
    // A connection that is not HTTP reports 200, and a failed status lookup reports -1.
    val status = connection?.run {
      try {
        connection.responseCode
      } catch (e: IOException) {
        LOG.debug("Cannot get error code", e)
        -1
      }
    } ?: HttpURLConnection.HTTP_OK
    response.status = status;

    this.connection.contentType?.let {
      // Drops any parameters, so "text/html; charset=utf-8" gives "text/html".
      response.mimeType = it.substringBefore(';')
    } ?: run {
      response.mimeType = null;
    }
    // contentLength is -1 when the length is unknown.
    responseLength.set(this.connection.contentLength);
  }

  override fun readResponse(dataOut: ByteArray, bytesToRead: Int, bytesRead: IntRef, callback: CefCallback): Boolean {
    val bytes = try {
      ((connection as? HttpURLConnection)?.errorStream ?: connection.getInputStream()).read(dataOut, 0, bytesToRead)
    } catch (e: IOException) {
      LOG.debug("Cannot get response", e)
      -1
    }
    // A read of 0 or -1 returns false, which ends the response.
    if (bytes > 0) {
      bytesRead.set(bytes)
      return true
    } else {
      return false
    }
  }

  override fun cancel() {
    // CEF may cancel before processRequest has set the connection.
    if (!this::connection.isInitialized) return
    try {
      connection.getInputStream().close()
    } catch (e: IOException) {
      // the stream could not be closed; cancellation is best effort
    }
  }
}
