package com.intellij.uml

import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.fileEditor.FileEditorProvider
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile

/** Opens diagram files (those of [UmlVirtualFileSystem] and saved `.uml` diagrams) in the editor [createEditorForFile] picks. */
class UmlFileEditorProvider : FileEditorProvider {
  /**
   * Virtual files match by type; any local file with the uml extension is accepted, whatever its
   * content.
   */
  override fun accept(project: Project, file: VirtualFile): Boolean =
    file is UmlVirtualFileSystem.UmlVirtualFile || file.extension == "uml"

  /**
   * Which of the editors a file gets is left to createEditorForFile.
   */
  override fun createEditor(project: Project, file: VirtualFile): FileEditor = createEditorForFile(file, project)
}
