// Stand-in for the host's ToolWindowEP (tool-window registrations): only the members this project calls.
package com.intellij.openapi.wm;

import com.intellij.ide.plugins.PluginRegistry;

/** The tool windows registered in the plug-in descriptors (com.intellij.toolWindow, with an id and a factoryClass). */
public final class ToolWindowEP {
  /** The factory of the tool window registered under the id, or null. */
  public static ToolWindowFactory findFactory(String id) {
    PluginRegistry registry = PluginRegistry.getInstance();
    for (PluginRegistry.ExtensionEntry entry : registry.extensions("com.intellij.toolWindow")) {
      if (id.equals(entry.attribute("id"))) return (ToolWindowFactory)registry.extensionInstance(entry);
    }
    return null;
  }
}
