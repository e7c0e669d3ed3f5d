package com.intellij.packageChecker.service

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import com.intellij.codeInsight.highlighting.TooltipLinkHandler
import com.intellij.codeInspection.InspectionManager
import com.intellij.codeInspection.LocalInspectionTool
import com.intellij.codeInspection.ProblemDescriptor
import com.intellij.codeInspection.ProblemHighlightType
import com.intellij.ide.plugins.PluginRegistry
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.openapi.vfs.findPsiFile
import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowFactory
import com.intellij.packageChecker.RegistryKeys
import com.intellij.packageChecker.toolwindow.controller.PackageCheckerViewService
import com.intellij.profile.codeInspection.InspectionProjectProfileManager
import com.intellij.ui.content.ContentManager
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.jetbrains.security.dto.VulnerablePackageDto
import org.jetbrains.security.package_.Package
import org.jetbrains.security.package_.PackageType
import org.jetbrains.security.problems.vulnerabilities.Vulnerability
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.net.InetSocketAddress
import java.nio.file.Path
import java.util.concurrent.atomic.AtomicInteger
import kotlin.io.path.writeText

class PackageCheckerTest {
  @TempDir
  lateinit var dir: Path
  /**
   * Port 0 lets the system pick a free port, read back when the server URL is set.
   */
  private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
  private val requests = Package(PackageType.pypi, null, "requests", "2.31.0")
  private val checks = AtomicInteger()

  @AfterEach
  fun stop() {
    server.stop(0)
    System.clearProperty(RegistryKeys.SERVER_URL)
    System.clearProperty(RegistryKeys.SYNCHRONIZATION_TIMEOUT)
  }

  /** A project with [buildFile], checked against a server on this machine that gives [answer] for [requests] (vulnerable). */
  private fun checkedProject(buildFile: String, text: String,
                             answer: (Package) -> VulnerablePackageDto = { VulnerablePackageDto(it, listOf(Vulnerability("CVE-2024-35195", 9.1))) }): Project {
    val mapper = ObjectMapper().registerKotlinModule()
    server.createContext(PackageChecker.PACKAGES_PATH) { exchange ->
      checks.incrementAndGet()
      val hashes = mapper.readTree(exchange.requestBody).get("hashes").map { it.asText() }
      // Only requests can come back as a finding, and only when its search key was posted.
      val body = mapper.writeValueAsBytes(listOf(requests).filter { it.searchKey in hashes }.map(answer))
      exchange.sendResponseHeaders(200, body.size.toLong())
      exchange.responseBody.use { it.write(body) }
    }
    server.start()
    System.setProperty(RegistryKeys.SERVER_URL, "http://127.0.0.1:${server.address.port}")
    // A generous timeout, so the wait below fails only if the check never completes.
    System.setProperty(RegistryKeys.SYNCHRONIZATION_TIMEOUT, "10000")
    dir.resolve(buildFile).writeText(text)
    val project = ProjectManager.getInstance().loadAndOpenProject(dir.toString())
    // Loading the project starts the check; the test goes on only once the wait reports it done.
    assertTrue(runBlocking { HeadlessSynchronizationService.getInstance(project).waitForCheckPackagesCompleted() })
    return project
  }

  /** The one problem that the registered inspection finds in the project's [file]. */
  private fun problemIn(project: Project, file: String): ProblemDescriptor {
    val inspection = InspectionProjectProfileManager.getInstance(project).currentProfile
      .getInspectionTool("VulnerableLibrariesLocal", project)!!.tool as LocalInspectionTool
    val psiFile = LocalFileSystem.getInstance().findFileByNioFile(dir.resolve(file))!!.findPsiFile(project)!!
    // Exactly one problem is expected; single fails on none or several.
    return inspection.checkFile(psiFile, InspectionManager.getInstance(project), false)!!.single()
  }

  @Test
  fun theWaitAnswersAtOnceWhenNoModelSupportsTheProject() {
    checkedProject("README.md", "notes\n")
    // No build file any model supports, so nothing reaches the server and the wait still succeeds.
    assertEquals(0, checks.get())
  }

  @Test
  fun checksTheDeclaredPackagesOnTheServerOnceAndTheInspectionMarksTheVulnerableOne() {
    // Two build files give two models, whose packages must still go out in one request.
    dir.resolve("requirements.txt").writeText("flask\n")
    val project = checkedProject("Pipfile", "[packages]\nrequests = \"==2.31.0\"\n\n[dev-packages]\npytest = \"*\"\n")
    Thread.sleep(500) // time for a second request, had the refresh of two models sent two
    assertEquals(1, checks.get())
    val checker = PackageChecker.getInstance(project)
    assertInstanceOf(Vulnerable::class.java, checker.getStatus(requests))
    // A package the server did not name is Checked, not Vulnerable.
    assertEquals(Checked::class.java, checker.getStatus(Package(PackageType.pypi, null, "pytest", "0.0.0-ANY"))?.javaClass)

    val problem = problemIn(project, "Pipfile")
    assertEquals("requests = \"==2.31.0\"", problem.psiElement.text)
    // A score of 9.1 is highlighted as an error.
    assertEquals(ProblemHighlightType.ERROR, problem.highlightType)
    assertTrue("CVE-2024-35195" in problem.descriptionTemplate)
  }

  @Test
  fun aPackageTheServerNamesMaliciousIsNotCheckedAsSafeThoughItListsNoVulnerability() {
    // The answer lists no vulnerability, only the malicious status.
    val project = checkedProject("requirements.txt", "requests==2.31.0\n") { VulnerablePackageDto(it, status = "MALICIOUS") }
    assertInstanceOf(MaliciousPackage::class.java, PackageChecker.getInstance(project).getStatus(requests))
  }

  @Test
  fun theToolWindowCountsTheVulnerableDependencyAndALinkSelectsItAndTheInspectionMarksItsLine() {
    val project = checkedProject("requirements.txt", "requests==2.31.0\nflask\n")
    assertEquals("requests==2.31.0", problemIn(project, "requirements.txt").psiElement.text)
    val registry = PluginRegistry.getInstance()
    // The tool window factory is taken from the plugin's registration, as the IDE would create it.
    val factory = PluginRegistry.instantiate(registry.extensions("com.intellij.toolWindow").single().attribute("factoryClass"), null, null)
    val contents = ContentManager()
    (factory as ToolWindowFactory).createToolWindowContent(project, object : ToolWindow {
      override fun isVisible() = true
      override fun show() {}
      override fun getComponent() = null
      override fun getContentManager() = contents
    })
    assertEquals(1, contents.contents.size)

    val tree = PackageCheckerViewService.getInstance(project).view!!
    // The tree fills in asynchronously, so the count is polled.
    assertTrue(eventually { tree.numberOfVulnerableDependencies == 1 })

    val linkHandler = registry.extensions("com.intellij.codeInsight.linkHandler").single()
    val handler = PluginRegistry.instantiate(linkHandler.attribute("handlerClass"), null, null) as TooltipLinkHandler
    val editor = object : Editor {
      override fun getProject() = project
      override fun getDocument() = throw UnsupportedOperationException()
    }
    // The tree shows the new nodes on the UI thread a moment after it counts them.
    assertTrue(eventually { handler.handleLink("pkgCoordinates=requests:2.31.0&moduleModelId=${project.name}", editor) })
    // The selection may land after the link is handled, so it is polled as well.
    assertTrue(eventually { tree.selectedPackage.value?.pkg == requests })
  }

  private fun eventually(condition: () -> Boolean): Boolean {
    // Polls every 50 ms for up to 10 seconds; false means the condition never held.
    val deadline = System.currentTimeMillis() + 10_000
    while (!condition()) {
      if (System.currentTimeMillis() > deadline) return false
      Thread.sleep(50)
    }
    return true
  }
}
