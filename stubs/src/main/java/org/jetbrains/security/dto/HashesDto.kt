// Stand-in for the package-check client library's HashesDto: only the members this project calls.
package org.jetbrains.security.dto

/** The search keys of the packages to check, with who asks. */
data class HashesDto(val hashes: List<String>, val anonymousToken: String, val applicationMode: Int) : RequestDto
