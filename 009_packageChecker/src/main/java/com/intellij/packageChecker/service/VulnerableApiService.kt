package com.intellij.packageChecker.service

import org.jetbrains.security.package_.Package

/** Vulnerable API of the project's libraries. */
class VulnerableApiService {
  /** The fully qualified names of the vulnerable API, by library. */
  data class LibrariesFqnVulnerabilities(val fqns: Map<Package, Set<String>>)
}
