// Stand-in for the host's project functions (com.intellij.openapi.project): only the members this project calls.
package com.intellij.openapi.project

/** The stand-in host has no indexing: the project is always in smart mode. */
suspend fun Project.waitForSmartMode() {
}

val Project.modules: Array<com.intellij.openapi.module.Module>
  get() = com.intellij.openapi.module.ModuleManager.getInstance(this).modules
