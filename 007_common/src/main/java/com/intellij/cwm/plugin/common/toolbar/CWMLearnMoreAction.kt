/*
 * Toolbar action that opens the system browser on a link read from the message bundle, keeping
 * CWMAction's enable rules.
 */
package com.intellij.cwm.plugin.common.toolbar

import com.intellij.cwm.plugin.common.CodeWithMeCommonBundle
import com.intellij.ide.BrowserUtil
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.project.DumbAware

class CWMLearnMoreAction : CWMAction(), DumbAware {
  override fun getActionUpdateThread(): ActionUpdateThread {
    return ActionUpdateThread.BGT
  }

  override fun actionPerformed(e: AnActionEvent) {
    // With no project the action returns before any browser is opened.
    val project = e.project ?: return
    BrowserUtil.browse(CodeWithMeCommonBundle.message(learnMoreMessageKey))
  }


  companion object {
    private const val learnMoreMessageKey: String = ""
  }
}
