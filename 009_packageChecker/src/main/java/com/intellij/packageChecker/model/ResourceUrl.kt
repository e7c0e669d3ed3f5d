package com.intellij.packageChecker.model

import com.intellij.openapi.util.registry.Registry

/** A server address kept in the registry key [registryKey]. */
class ResourceUrl(private val registryKey: String) {
  /**
   * Read anew on each access; every trailing '/' is dropped, so "x//" gives "x".
   */
  val url: String
    get() = Registry.stringValue(registryKey).trimEnd('/')
}
