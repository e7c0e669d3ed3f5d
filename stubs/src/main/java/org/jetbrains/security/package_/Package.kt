// Stand-in for the package-check client library's Package: only the members this project calls.
package org.jetbrains.security.package_

import java.security.MessageDigest

/** One package version; [searchKey] is the hash of its coordinates that is sent to the server. */
data class Package(
  val type: PackageType,
  val namespace: String?,
  val name: String,
  val version: String,
) {
  val humanReadableCoordinates: String
    get() = listOfNotNull(namespace, name, version).joinToString(":")

  val searchKey: String
    get() = MessageDigest.getInstance("SHA-256")
      .digest("$type:${namespace.orEmpty()}:$name:$version".toByteArray())
      .joinToString("") { "%02x".format(it) }

  /** The same package, whatever its version. */
  fun matches(other: Package): Boolean = type == other.type && namespace == other.namespace && name == other.name
}
