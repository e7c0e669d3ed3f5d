// Stand-in for the package-check client library's VulnerablePackage: only the members this project calls.
package org.jetbrains.security

import org.jetbrains.security.package_.Package
import org.jetbrains.security.problems.vulnerabilities.Vulnerability

data class VulnerablePackage(
  val pkg: Package,
  val vulnerabilities: List<Vulnerability>,
  val callToAction: CallToAction?,
  val details: String?,
  val message: String,
  val status: String,
)
