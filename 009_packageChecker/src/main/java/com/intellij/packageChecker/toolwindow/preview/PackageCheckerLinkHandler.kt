/*
 * Turns the part of a link after its prefix into decoded key/value pairs. A reference is checked
 * first and takes precedence over any coordinates in the same link. It is opened in the browser
 * only when it starts with one of the listed host prefixes. Otherwise the module id and package
 * coordinates go to the view service.
 */
package com.intellij.packageChecker.toolwindow.preview

import com.intellij.codeInsight.highlighting.TooltipLinkHandler
import com.intellij.ide.BrowserUtil
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.editor.Editor
import com.intellij.packageChecker.toolwindow.controller.PackageCheckerViewService
import java.net.URLDecoder

private const val PKG_COORDINATES = "pkgCoordinates"
private const val DEPENDENCY = "dependency"
private const val PREFIX = "#package_checker"
private const val CVE = "cve"
private const val INSPECTION = "inspection"
private const val REFERENCE = "reference"
private const val MODULE_MODEL_ID = "moduleModelId"

// links to these hosts are considered trusted
private val TRUSTED_HOSTS = listOf("https://devhub.checkmarx.com/", "https://osv.dev/", "https://www.mend.io/")

private val logger = logger<PackageCheckerLinkHandler>()

/**
 * Handles the `#package_checker/` links of the inspection reports: `pkgCoordinates=…&moduleModelId=…`
 * selects that dependency in the tool window, `reference=…` opens a page of a trusted host.
 */
class PackageCheckerLinkHandler : TooltipLinkHandler() {
  // Returns true only when the link was acted on. There must be an editor with a project.
  override fun handleLink(refSuffix: String, editor: Editor): Boolean {
    val project = editor.project ?: return false
    val parameters = refSuffix.split('&').associate {
      URLDecoder.decode(it.substringBefore('='), Charsets.UTF_8) to URLDecoder.decode(it.substringAfter('=', ""), Charsets.UTF_8)
    }
    parameters[REFERENCE]?.let { reference ->
      if (TRUSTED_HOSTS.none { reference.startsWith(it) }) {
        logger.warn("Untrusted link is not opened: $reference")
        return false
      }
      BrowserUtil.browse(reference)
      return true
    }
    // Both keys are required. The service's own result is returned.
    val coordinates = parameters[PKG_COORDINATES] ?: return false
    val moduleId = parameters[MODULE_MODEL_ID] ?: return false
    return PackageCheckerViewService.getInstance(project).showDependency(moduleId, coordinates)
  }
}
