package com.jetbrains.rdserver.cef

import com.sun.net.httpserver.HttpServer
import org.cef.callback.CefCallback
import org.cef.misc.IntRef
import org.cef.misc.StringRef
import org.cef.network.CefPostData
import org.cef.network.CefRequest
import org.cef.network.CefResponse
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress

class BackendDefaultCefResourceHandlerTest {
  private lateinit var server: HttpServer
  private val received = mutableListOf<String>()

  @BeforeEach
  fun startServer() {
    server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    server.createContext("/page.html") { exchange ->
      received += exchange.requestMethod + " " + exchange.requestHeaders.getFirst("X-Test") + " " + exchange.requestBody.readAllBytes().decodeToString()
      val body = "<p>served</p>".toByteArray()
      exchange.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
      exchange.sendResponseHeaders(200, body.size.toLong())
      exchange.responseBody.use { it.write(body) }
    }
    server.start()
  }

  @AfterEach
  fun stopServer() {
    server.stop(0)
  }

  private val callback = object : CefCallback {
    var continued = false
    override fun Continue() {
      continued = true
    }

    override fun cancel() {}
  }

  private fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

  @Test
  fun `serves a resource fetched from its URL`() {
    val handler = BackendDefaultCefResourceHandler()
    val request = CefRequest(url("/page.html"), "POST", mapOf("X-Test" to "yes"), CefPostData(listOf("a=".toByteArray(), "1".toByteArray())))
    assertTrue(handler.processRequest(request, callback))
    assertTrue(callback.continued)

    val response = CefResponse()
    val length = IntRef()
    handler.getResponseHeaders(response, length, StringRef())
    assertEquals(200, response.status)
    assertEquals("text/html", response.mimeType)
    assertEquals(13, length.get())

    val body = ByteArrayOutputStream()
    val buffer = ByteArray(4)
    val read = IntRef()
    while (handler.readResponse(buffer, buffer.size, read, callback)) body.write(buffer, 0, read.get())
    assertEquals("<p>served</p>", body.toString(Charsets.UTF_8))
    assertEquals(listOf("POST yes a=1"), received)
  }

  @Test
  fun `a missing resource gets the server's status and its error page`() {
    val handler = BackendDefaultCefResourceHandler()
    assertTrue(handler.processRequest(CefRequest(url("/missing.html"), "GET", emptyMap(), null), callback))
    val response = CefResponse()
    handler.getResponseHeaders(response, IntRef(), StringRef())
    assertEquals(404, response.status)
    val body = ByteArrayOutputStream()
    val buffer = ByteArray(16)
    val read = IntRef()
    while (handler.readResponse(buffer, buffer.size, read, callback)) body.write(buffer, 0, read.get())
    assertTrue(body.toString(Charsets.UTF_8).contains("404 Not Found"), body.toString(Charsets.UTF_8))
  }
}
