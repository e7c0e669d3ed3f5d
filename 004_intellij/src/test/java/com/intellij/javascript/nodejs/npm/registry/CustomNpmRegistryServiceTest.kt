package com.intellij.javascript.nodejs.npm.registry

import com.intellij.javascript.nodejs.documentation.NodeJsPackageDocumentation
import com.intellij.openapi.progress.EmptyProgressIndicator
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.vfs.LocalFileSystem
import com.sun.net.httpserver.HttpServer
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.net.InetSocketAddress
import java.nio.file.Files
import java.nio.file.Path

class CustomNpmRegistryServiceTest {
  /**
   * Port 0 takes a free port; .npmrc gets the real one.
   */
  private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
    createContext("/") { exchange ->
      val body = if (exchange.requestURI.path == "/left-pad")
        """{"name":"left-pad","dist-tags":{"latest":"1.3.0"},"versions":{"1.0.0":{},"1.3.0":{},"1.1.0":{}}}"""
      else """{"error":"Not found"}"""
      val bytes = body.toByteArray()
      // Any other path gets 404.
      exchange.sendResponseHeaders(if (exchange.requestURI.path == "/left-pad") 200 else 404, bytes.size.toLong())
      exchange.responseBody.use { it.write(bytes) }
    }
    start()
  }

  @AfterEach
  fun stop() {
    server.stop(0)
  }

  @Test
  fun listsVersionsFromTheCustomRegistryOfTheProject(@TempDir dir: Path) {
    Files.writeString(dir.resolve("package.json"), """{"name":"app"}""")
    // The project's .npmrc points npm at the local server.
    Files.writeString(dir.resolve(".npmrc"), "registry=http://127.0.0.1:${server.address.port}/\n")
    val project = ProjectManager.getInstance().loadAndOpenProject(dir.toString())
    try {
      val packageJson = LocalFileSystem.getInstance().findFileByNioFile(dir.resolve("package.json"))!!
      val service = CustomNpmRegistryService.getInstance(project)

      val versions = service.getPackageVersions(EmptyProgressIndicator(), packageJson, "left-pad")!!
      assertEquals(listOf("1.0.0", "1.1.0", "1.3.0"), versions.versions.map { it.rawVersion })
      assertEquals("1.3.0", versions.findVersionByLatestDistTag()?.rawVersion)
      // the documentation takes the latest version from the cached answer of the custom registry
      val quickInfo = NodeJsPackageDocumentation(project, packageJson, "left-pad", null, null, null).quickInfoHtml
      // Shows the documentation reads the latest version from the registry's answer cached for the
      // project.
      assertTrue(quickInfo.contains("node.package_documentation.latest_version.text 1.3.0"), quickInfo)

      // A 404 gives an empty list, not null.
      assertTrue(service.getPackageVersions(EmptyProgressIndicator(), packageJson, "no-such-package")!!.versions.isEmpty())
    }
    finally {
      ProjectManager.getInstance().closeAndDispose(project)
    }
  }
}
