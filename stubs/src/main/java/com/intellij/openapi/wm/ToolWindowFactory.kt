// Stand-in for the host's ToolWindowFactory: only the members this project calls.
package com.intellij.openapi.wm

import com.intellij.openapi.project.Project

/** Makes a tool window's content; may say whether the window is available and set it up first. */
interface ToolWindowFactory {
  fun createToolWindowContent(project: Project, toolWindow: ToolWindow)

  fun shouldBeAvailable(project: Project): Boolean = true

  fun init(toolWindow: ToolWindow) {}

  /** Runs for as long as the tool window is registered. */
  suspend fun manage(toolWindow: ToolWindow, toolWindowManager: ToolWindowManager) {}
}
