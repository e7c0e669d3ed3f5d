// Stand-in for the host's starter look-up (com.intellij.ide): only the members this project calls.
package com.intellij.ide

import com.intellij.ide.plugins.PluginRegistry
import com.intellij.openapi.application.ApplicationStarter

/** The application starter registered (`com.intellij.appStarter`) under the command name [key], or null. */
fun findStarter(key: String): ApplicationStarter? {
  val registry = PluginRegistry.getInstance()
  val entry = registry.extensions("com.intellij.appStarter").firstOrNull { it.attribute("id") == key } ?: return null
  return registry.extensionInstance(entry) as ApplicationStarter
}
