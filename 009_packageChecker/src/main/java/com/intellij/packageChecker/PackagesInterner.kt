package com.intellij.packageChecker

import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import org.jetbrains.security.package_.Package
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps one instance of each package for the project, so equal packages found by several models
 * share it.
 */
class PackagesInterner {
  private val packages = ConcurrentHashMap<Package, Package>()

  /**
   * putIfAbsent returns the earlier equal instance, or null when pkg itself was stored, so the
   * first stored instance always wins.
   */
  fun intern(pkg: Package): Package = packages.putIfAbsent(pkg, pkg) ?: pkg

  companion object {
    fun getInstance(project: Project): PackagesInterner = project.service()
  }
}
