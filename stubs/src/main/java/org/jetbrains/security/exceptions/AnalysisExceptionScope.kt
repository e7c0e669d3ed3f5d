// Stand-in for the package-check client library's AnalysisExceptionScope: only the members this project calls.
package org.jetbrains.security.exceptions

enum class AnalysisExceptionScope { USER }
