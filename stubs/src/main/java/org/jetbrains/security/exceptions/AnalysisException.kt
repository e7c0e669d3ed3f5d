// Stand-in for the package-check client library's AnalysisException: only the members this project calls.
package org.jetbrains.security.exceptions

class AnalysisException(message: String, val scope: AnalysisExceptionScope, val details: String? = null) : Exception(message)
