// Stand-in for the package-check client library's RequestDto: only the members this project calls.
package org.jetbrains.security.dto

/** A request body posted to the server as JSON. */
interface RequestDto
