package com.intellij.uml

import com.intellij.openapi.vfs.VirtualFile
import com.intellij.openapi.vfs.VirtualFileSystem
import com.intellij.psi.PsiElement

/** The file system of diagram files: each file stands for the diagram of one element. */
object UmlVirtualFileSystem : VirtualFileSystem() {
  /**
   * The name is shown as the file's name; the element is what its editor shows.
   */
  class UmlVirtualFile(private val diagramName: String, val element: PsiElement) : VirtualFile() {
    override fun getName(): String = diagramName

    override fun getFileSystem(): VirtualFileSystem = UmlVirtualFileSystem

    /**
     * Always valid: nothing backs the file that could go away.
     */
    override fun isValid(): Boolean = true

    override fun isDirectory(): Boolean = false

    /**
     * No content; the editor takes the element instead.
     */
    override fun contentsToByteArray(): ByteArray = ByteArray(0)
  }
}
