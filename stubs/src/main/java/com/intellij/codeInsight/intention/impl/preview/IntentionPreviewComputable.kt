// Stand-in for the host's IntentionPreviewComputable: only the members this project calls.
package com.intellij.codeInsight.intention.impl.preview

import com.intellij.codeInsight.intention.IntentionAction
import com.intellij.codeInsight.intention.preview.IntentionPreviewInfo
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiFile
import java.util.concurrent.Callable

/** Computes an intention's preview: the stand-in has no preview engine, so there is nothing to show. */
class IntentionPreviewComputable(
  private val project: Project, private val action: IntentionAction, private val file: PsiFile, private val editor: Editor, private val fixOffset: Int,
) : Callable<IntentionPreviewInfo> {
  override fun call(): IntentionPreviewInfo = IntentionPreviewInfo.Empty
}
