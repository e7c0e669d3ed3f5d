// Stand-in for the host's FileEditorProviderManager: only the members this project calls.
package com.intellij.openapi.fileEditor.ex

import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.fileEditor.FileEditorProvider
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile

/** The registered file editor providers (com.intellij.fileEditorProvider) that accept a file. */
class FileEditorProviderManager private constructor() {
  /**
   * Unlike the host, this ignores policies that hide other providers.
   */
  fun getProviderList(project: Project, file: VirtualFile): List<FileEditorProvider> =
    ExtensionPointName<FileEditorProvider>("com.intellij.fileEditorProvider").extensionList.filter { it.accept(project, file) }

  suspend fun getProvidersAsync(project: Project, file: VirtualFile): List<FileEditorProvider> = getProviderList(project, file)

  companion object {
    private val instance = FileEditorProviderManager()

    @JvmStatic
    fun getInstance(): FileEditorProviderManager = instance
  }
}
