// Stand-in for the package-check client library's Severity: only the members this project calls.
package org.jetbrains.security.problems.vulnerabilities

data class Severity(val type: Type) {
  enum class Type { Low, Medium, High, Critical }
}
