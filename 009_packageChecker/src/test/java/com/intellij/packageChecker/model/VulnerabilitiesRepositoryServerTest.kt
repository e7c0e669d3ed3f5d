package com.intellij.packageChecker.model

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import com.intellij.packageChecker.RegistryKeys
import com.intellij.packageChecker.service.PackageChecker
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.jetbrains.security.ClientData
import org.jetbrains.security.dto.VulnerablePackageDto
import org.jetbrains.security.package_.Package
import org.jetbrains.security.package_.PackageType
import org.jetbrains.security.problems.vulnerabilities.Vulnerability
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

class VulnerabilitiesRepositoryServerTest {
  private val mapper = ObjectMapper().registerKotlinModule()
  /**
   * Port 0 lets the system pick a free port, read back after start for the server URL.
   */
  private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
  private val calls = AtomicInteger()
  private val chunkSizes = CopyOnWriteArrayList<Int>()

  private fun pkg(i: Int) = Package(PackageType.npm, null, "package-$i", "1.0.$i")

  /** Serves the package checks: the first [failures] calls fail, then [vulnerable] is named where asked for. */
  private fun start(failures: Int, vulnerable: Package?): VulnerabilitiesRepositoryServer {
    server.createContext(PackageChecker.PACKAGES_PATH) { exchange ->
      val hashes = mapper.readTree(exchange.requestBody).get("hashes").map { it.asText() }
      // The first calls, up to failures, get a body that is not JSON and status 500, so the client
      // has to retry.
      val answer = if (calls.incrementAndGet() <= failures) "not json".toByteArray() else {
        chunkSizes += hashes.size
        // A package is reported only when its search key is among the posted hashes.
        val found = listOfNotNull(vulnerable?.takeIf { it.searchKey in hashes })
        mapper.writeValueAsBytes(found.map { VulnerablePackageDto(it, listOf(Vulnerability("CVE-2024-1", 9.1))) })
      }
      exchange.sendResponseHeaders(if (calls.get() <= failures) 500 else 200, answer.size.toLong())
      exchange.responseBody.use { it.write(answer) }
    }
    server.start()
    System.setProperty(RegistryKeys.SERVER_URL, "http://127.0.0.1:${server.address.port}/")
    return VulnerabilitiesRepositoryServer(ClientData("token", 0), ResourceUrl(RegistryKeys.SERVER_URL), PackageChecker.PACKAGES_PATH)
  }

  @AfterEach
  fun stop() {
    server.stop(0)
    System.clearProperty(RegistryKeys.SERVER_URL)
  }

  @Test
  fun postsTheHashesInChunksRetryingAFailedCall() = runBlocking {
    val packages = (0 until 5000).map { pkg(it) }
    val result = start(failures = 1, vulnerable = pkg(4500)).getVulnerabilities(packages)

    // 5000 packages go in chunks of at most 4096: 4096 + 904. The failed first call records no
    // size.
    assertEquals(listOf(4096, 904), chunkSizes)
    // One failed call, its retry, and the call for the second chunk.
    assertEquals(3, calls.get())
    assertEquals(listOf(pkg(4500)), result.map { it.pkg })
    assertEquals("CVE-2024-1", result.single().vulnerabilities.single().cve)
  }

  @Test
  fun packagesOfAChunkThatAlwaysFailsAreUnchecked() = runBlocking {
    val result = start(failures = Int.MAX_VALUE, vulnerable = null).getVulnerabilities(listOf(pkg(1), pkg(2)))

    // Three attempts for the one chunk before its packages are given up as unchecked.
    assertEquals(3, calls.get())
    assertEquals(listOf(pkg(1) to "UNCHECKED", pkg(2) to "UNCHECKED"), result.map { it.pkg to it.status })
  }
}
