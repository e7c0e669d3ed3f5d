package com.intellij.uml

import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiManager
import com.intellij.psi.PsiElement
import javax.swing.JComponent
import javax.swing.JPanel

/** The diagram editor of a file: the diagram of [element], or the empty "unknown diagram" editor when it has none. */
class UmlFileEditor(val element: PsiElement?) : FileEditor {
  /**
   * One panel per editor, returned by every getComponent call.
   */
  private val component = JPanel()

  override fun getComponent(): JComponent = component

  /**
   * The editor registers nothing, so there is nothing to release.
   */
  override fun dispose() {
  }
}

/**
 * The virtual file already carries its element, so no PSI lookup is needed.
 */
fun createEditorFromPsiElement(project: Project, file: UmlVirtualFileSystem.UmlVirtualFile): FileEditor = UmlFileEditor(file.element)

/** A saved diagram on disk gets the diagram of its own PSI; null when the file has none. */
fun createEditorFromLocalFileSystem(project: Project, file: VirtualFile): FileEditor? =
  PsiManager.getInstance(project).findFile(file)?.let { UmlFileEditor(it) }

/**
 * The file is ignored; the editor gets a null element.
 */
fun createUnknownDiagramEmptyEditor(project: Project, file: VirtualFile): FileEditor = UmlFileEditor(null)
