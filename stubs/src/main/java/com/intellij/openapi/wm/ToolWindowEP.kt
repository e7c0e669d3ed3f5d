// Stand-in for the host's ToolWindowEP (tool-window registrations): only the members this project calls.
package com.intellij.openapi.wm

import com.intellij.ide.plugins.PluginRegistry

/** The tool windows registered in the plug-in descriptors (com.intellij.toolWindow, with an id and a factoryClass). */
object ToolWindowEP {
  /** The factory of the tool window registered under the id, or null. */
  @JvmStatic
  fun findFactory(id: String): ToolWindowFactory? {
    val registry = PluginRegistry.getInstance()
    val entry = registry.extensions("com.intellij.toolWindow").firstOrNull { it.attribute("id") == id } ?: return null
    return registry.extensionInstance(entry) as ToolWindowFactory
  }
}
