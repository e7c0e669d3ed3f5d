package com.intellij.packageChecker.model

import com.intellij.openapi.components.service

/** The headers sent with every request to the package-check server. */
class HttpClientHeadersService {
  /**
   * The same fixed headers go with every request.
   */
  val headerParams: Map<String, String> = mapOf("User-Agent" to "PackageChecker")

  companion object {
    fun getInstance(): HttpClientHeadersService = service()
  }
}
