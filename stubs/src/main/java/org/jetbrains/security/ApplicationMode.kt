// Stand-in for the package-check client library's ApplicationMode: only the members this project calls.
package org.jetbrains.security

enum class ApplicationMode { Ide, IdeHeadlessService }
