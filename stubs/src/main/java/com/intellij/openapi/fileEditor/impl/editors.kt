// Stand-in for the host's editor composites (com.intellij.openapi.fileEditor.impl): only the members this project calls.
package com.intellij.openapi.fileEditor.impl

import com.intellij.openapi.Disposable
import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.fileEditor.FileEditorComposite
import com.intellij.openapi.fileEditor.ex.FileEditorWithProvider
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.vfs.VirtualFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The editors of a composite, by their providers. */
class EditorCompositeModel(val fileEditorAndProviderList: List<FileEditorWithProvider>)

/** A flow of one model known in advance. */
class PrecomputedFlow(val model: EditorCompositeModel, val fireFileOpened: Boolean) : Flow<EditorCompositeModel> {
  override suspend fun collect(collector: FlowCollector<EditorCompositeModel>) = collector.emit(model)
}

/** How a file is opened. */
data class FileEditorOpenOptions(val selectAsCurrent: Boolean = true, val reuseOpen: Boolean = false, val requestFocus: Boolean = false)

/** The editors of one opened file; the first is selected until another is. */
open class EditorComposite(
  val file: VirtualFile,
  model: Flow<EditorCompositeModel>,
  val project: Project,
  protected val coroutineScope: CoroutineScope,
) : FileEditorComposite, Disposable {
  /**
   * Only a PrecomputedFlow yields editors here, while the host collects any model flow.
   */
  private val editors: List<FileEditorWithProvider> = (model as? PrecomputedFlow)?.model?.fileEditorAndProviderList ?: emptyList()

  @Volatile
  var selectedWithProvider: FileEditorWithProvider? = editors.firstOrNull()
    private set

  override val allEditors: List<FileEditor>
    get() = editors.map { it.fileEditor }

  val allEditorsWithProviders: List<FileEditorWithProvider>
    get() = editors

  fun setSelectedEditor(providerId: String) {
    editors.firstOrNull { it.provider.editorTypeId == providerId }?.let { selectedWithProvider = it }
  }

  fun setSelectedEditor(editor: FileEditorWithProvider) {
    if (editor in editors) selectedWithProvider = editor
  }

  override fun dispose() {
    coroutineScope.cancel()
    editors.forEach { Disposer.dispose(it.fileEditor) }
  }
}
