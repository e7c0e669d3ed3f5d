package com.jetbrains.rd.platform.codeWithMe.focus

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.ToolWindowManager

/** The local user's focus in the project. */
@Service(Service.Level.PROJECT)
class UserFocusManager(private val project: Project) {
  /**
   * Read fresh from the tool window manager on every access. Null when no tool window is active.
   */
  val currentActiveToolWindowId: String?
    get() = ToolWindowManager.getInstance(project).activeToolWindowId

  companion object {
    fun getInstance(project: Project): UserFocusManager = project.service()
  }
}
