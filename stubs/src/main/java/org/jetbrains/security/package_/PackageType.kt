// Stand-in for the package-check client library's PackageType: only the members this project calls.
package org.jetbrains.security.package_

enum class PackageType { maven, npm, pypi, composer }
