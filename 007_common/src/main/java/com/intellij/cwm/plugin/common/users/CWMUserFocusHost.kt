package com.intellij.cwm.plugin.common.users

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project

/** Where the followed lead's focus is: the editor and the tool window that lead has active. */
@Service(Service.Level.PROJECT)
class CWMUserFocusHost {
  /**
   * Null when no lead editor is known. isLeadEditor is then false for every editor.
   */
  var leadEditor: Editor? = null

  var leadActiveToolWindowId: String? = null

  fun isLeadEditor(editor: Editor): Boolean = editor == leadEditor

  companion object {
    fun getInstance(project: Project): CWMUserFocusHost = project.service()
  }
}
