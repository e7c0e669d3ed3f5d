// Stand-in for the package-check client library's VulnerabilitiesRepository: only the members this project calls.
package org.jetbrains.security

import org.jetbrains.security.package_.Package
import org.jetbrains.security.problems.vulnerabilities.Vulnerability

interface VulnerabilitiesRepository {
  suspend fun getVulnerabilities(pkgs: Iterable<Package>): List<VulnerablePackage>

  suspend fun reportFalsePositive(pkg: Package, vulnerability: Vulnerability)
}
