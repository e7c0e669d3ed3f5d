// Stand-in for the package-check client library's VulnerablePackageDto: only the members this project calls.
package org.jetbrains.security.dto

import org.jetbrains.security.CallToAction
import org.jetbrains.security.VulnerablePackage
import org.jetbrains.security.package_.Package
import org.jetbrains.security.problems.vulnerabilities.Vulnerability

/** One entry of the server's answer, as read from JSON. */
data class VulnerablePackageDto(
  val pkg: Package,
  val vulnerabilities: List<Vulnerability> = emptyList(),
  val callToAction: CallToAction? = null,
  val status: String = "VULNERABLE",
) {
  fun toVulnerablePackage(): VulnerablePackage = VulnerablePackage(pkg, vulnerabilities, callToAction, null, "", status)
}
