package com.intellij.packageChecker.toolwindow.preview

import com.intellij.openapi.util.text.StringUtil
import org.jetbrains.security.problems.vulnerabilities.Vulnerability

/** HTML pieces of the package reports. */
object PackageHtmlRenderer {
  /** The link prefix of the "copy safe version" link; the version follows after a colon. */
  private const val CALL_TO_ACTION = "#copyCall2action"

  /** A list of the vulnerabilities, highest score first. */
  fun getVulnerabilityList(vulnerabilities: List<Vulnerability>): String =
    vulnerabilities.sortedByDescending { it.cvssScore }.joinToString("", "<ul>", "</ul>") {
      "<li><b>${StringUtil.escapeXmlEntities(it.cve)}</b> (${it.cvssScore}) ${StringUtil.escapeXmlEntities(it.description)}</li>"
    }

  /**
   * The colon is required, so the bare prefix doesn't count, and null never does; getCallToAction
   * takes what follows it, e.g. "1.2.3".
   */
  fun isCallToActionUrlDescription(urlDescription: String?): Boolean = urlDescription?.startsWith("$CALL_TO_ACTION:") == true

  /** The version that a call-to-action link carries. */
  fun getCallToAction(urlDescription: String): String = urlDescription.substringAfter("$CALL_TO_ACTION:")
}
