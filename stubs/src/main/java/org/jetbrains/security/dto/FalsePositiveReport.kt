// Stand-in for the package-check client library's FalsePositiveReport: only the members this project calls.
package org.jetbrains.security.dto

data class FalsePositiveReport(val cve: String, val searchKey: String, val anonymousToken: String)
