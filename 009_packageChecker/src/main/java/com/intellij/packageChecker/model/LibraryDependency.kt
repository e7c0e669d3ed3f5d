package com.intellij.packageChecker.model

import org.jetbrains.security.package_.Package

/** A library installed for a module. */
interface LibraryDependency {
  /**
   * The installed package, with its resolved version.
   */
  val pkg: Package
}
