/*
 * Chooses a diagram editor by file kind, checking UML virtual files first, then local files, and
 * falls back to an empty unknown-diagram editor.
 */
package com.intellij.uml

import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.openapi.vfs.VirtualFile

fun createEditorForFile(file: VirtualFile, project: Project): FileEditor {
  if (file is UmlVirtualFileSystem.UmlVirtualFile) {
    return createEditorFromPsiElement(project, file)
  }

  if (file.fileSystem is LocalFileSystem) {
    val editor = createEditorFromLocalFileSystem(project, file)

    // A null here falls through to the fallback editor.
    if (editor != null) {
      return editor
    }
  }

  return createUnknownDiagramEmptyEditor(project, file)
}
