// Stand-in for the package-check client library's CallToAction: only the members this project calls.
package org.jetbrains.security

/** The advice for a vulnerable package: the version to move to. */
data class CallToAction(val newVersion: Version?) {
  data class Version(val value: String)
}
