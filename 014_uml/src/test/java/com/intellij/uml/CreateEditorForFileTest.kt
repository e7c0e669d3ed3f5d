package com.intellij.uml

import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.fileEditor.FileEditorProvider
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

class CreateEditorForFileTest {
  @Test
  fun theRegisteredProviderPicksTheEditorOfADiagramFileAndTheEmptyOneForAnUnknownFile(@TempDir dir: Path) {
    val project = ProjectManager.getInstance().loadAndOpenProject(dir.toString())
    // Exactly one registered provider must accept each file, or single fails.
    fun open(file: VirtualFile) =
      ExtensionPointName<FileEditorProvider>("com.intellij.fileEditorProvider").extensionList
        .single { it.accept(project, file) }.createEditor(project, file) as UmlFileEditor

    // Any element works: the editor must hand back this very instance.
    val element = object : PsiElement {}
    assertSame(element, open(UmlVirtualFileSystem.UmlVirtualFile("Classes", element)).element)

    // A saved diagram opens on the PSI of its own file.
    val saved = LocalFileSystem.getInstance().findFileByPath(Files.writeString(dir.resolve("saved.uml"), "diagram").toString())!!
    assertEquals(saved, (open(saved).element as PsiFile).virtualFile)

    val gone = LocalFileSystem.getInstance().findFileByPath(Files.writeString(dir.resolve("gone.uml"), "").toString())!!
    // Deleted after it was found, the file has no PSI, so its editor is expected to have no
    // element.
    Files.delete(dir.resolve("gone.uml"))
    assertNull(open(gone).element)
  }
}
