/*
 * Publishes action data for a project-view selection made in a client session, deriving every
 * value from the selected nodes or from the file-system PSI items they resolve to. Copy, cut,
 * paste and delete providers are published only when the session's client has file write access.
 * Most keys are registered lazily, so the selection is re-read and re-resolved each time such a
 * key is requested.
 */
package com.jetbrains.rdserver.projectView.providers

import com.intellij.ide.CopyPasteDelegator
import com.intellij.ide.projectView.ProjectViewNode
import com.intellij.ide.projectView.impl.ModuleGroup
import com.intellij.ide.projectView.impl.moduleContext
import com.intellij.ide.projectView.impl.moduleContexts
import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.DataSnapshot
import com.intellij.openapi.actionSystem.LangDataKeys
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.module.ModuleGrouper
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.pom.Navigatable
import com.intellij.psi.PsiDirectory
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiFileSystemItem
import com.intellij.psi.util.PsiUtilCore
import com.jetbrains.rdserver.actions.BackendActionDataProvider
import com.jetbrains.rdserver.actions.BackendDataKeys
import com.jetbrains.rdserver.actions.timestamps.BackendProjectViewSelection
import com.jetbrains.rdserver.permissions.ClientPermissionManager
import com.jetbrains.rdserver.projectView.BackendIdeView
import javax.swing.JPanel

class BackendProjectViewDataProvider : BackendActionDataProvider {
  override fun dataSnapshot(sink: DataSink, snapshot: DataSnapshot) {
    // If the snapshot lacks either the session or the selection, nothing at all is put into the
    // sink.
    val session = snapshot[BackendDataKeys.PROJECT_SESSION] ?: return
    val selection = snapshot[BackendDataKeys.PROJECT_VIEW_SELECTION] ?: return
    val project = session.project

    // The panel is only a placeholder; the selected elements come from the snapshot, and an empty
    // or unresolvable selection gives an empty array.
    val copyPasteDelegator = object : CopyPasteDelegator(project, JPanel()) {
      override fun getSelectedElements(dataContext: DataContext): Array<PsiFileSystemItem> {
        val list = dataSnapshotPsiItems(selection, session)
        return (list ?: emptyList()).toTypedArray()
      }
    }
    sink[LangDataKeys.IDE_VIEW] = BackendIdeView { dataSnapshotPsiItems(selection, session) }
    // Write access is checked once, when the snapshot is built; without it the key is set to null.
    sink[PlatformDataKeys.COPY_PROVIDER] = withCheckingPermissions(session) { copyPasteDelegator.copyProvider }
    sink[PlatformDataKeys.CUT_PROVIDER] = withCheckingPermissions(session) { copyPasteDelegator.cutProvider }
    sink[PlatformDataKeys.PASTE_PROVIDER] = withCheckingPermissions(session) { copyPasteDelegator.pasteProvider }
    sink[PlatformDataKeys.DELETE_ELEMENT_PROVIDER] = withCheckingPermissions(session) {
      BackendProjectViewDeleteElementProvider
    }
    sink.lazy(CommonDataKeys.NAVIGATABLE_ARRAY) {
      dataSnapshotNodes(selection, session)?.map { it as Navigatable }?.toTypedArray()
    }
    sink.lazy(PlatformDataKeys.VIRTUAL_FILE_ARRAY) {
      dataSnapshotPsiItems(selection, session)?.map(PsiFileSystemItem::getVirtualFile)?.toTypedArray()
    }
    sink.lazy(CommonDataKeys.VIRTUAL_FILE) {
      dataSnapshotPsiItems(selection, session)?.firstOrNull()?.virtualFile
    }
    sink.lazy(LangDataKeys.PSI_ELEMENT_ARRAY) {
      dataSnapshotNodes(selection, session)?.mapNotNull { it.value as? PsiElement }?.toTypedArray()
    }
    sink.lazy(LangDataKeys.PSI_ELEMENT) {
      dataSnapshotNodes(selection, session)?.firstNotNullOfOrNull { it.value as? PsiElement }
    }
    sink.lazy(LangDataKeys.PASTE_TARGET_PSI_ELEMENT) {
      // A selected directory wins; otherwise the directory containing the first selected file that
      // has one is used, so selecting a.txt in src plus the directory lib yields lib.
      dataSnapshotPsiItems(selection, session)?.let { items ->
        items.firstOrNull { it is PsiDirectory } ?: items.firstNotNullOfOrNull { (it as? PsiFile)?.containingDirectory }
      }
    }
    sink.lazy(PlatformCoreDataKeys.MODULE) {
      // Yields a module only when all resolved items share exactly one distinct module; items in
      // two modules, or in none, give null.
      dataSnapshotPsiItems(selection, session)?.mapNotNull { ModuleUtilCore.findModuleForPsiElement(it) }?.distinct()?.singleOrNull()
    }
    sink.lazyNull(LangDataKeys.MODULE_CONTEXT)
    sink.lazy(LangDataKeys.MODULE_CONTEXT) {
      // A module context is computed only when exactly one node is selected.
      dataSnapshotNodes(selection, session)?.singleOrNull()?.let { node ->
        moduleContext(session.project, node.value)
      }
    }
    sink.lazy(LangDataKeys.MODULE_CONTEXT_ARRAY) {
      // Nodes whose value is null are dropped, and an empty selection still produces an empty
      // array for moduleContexts.
      val elements = dataSnapshotNodes(selection, session)?.mapNotNull(AbstractTreeNode<*>::getValue)?.toTypedArray() ?: emptyArray()
      moduleContexts(session.project, elements).toTypedArray()
    }
    sink.lazy(ModuleGroup.ARRAY_DATA_KEY) {
      val moduleGrouper = ModuleGrouper.instanceFor(session.project)
      // Independent of the selection: one group per project module, each built from that module's
      // file path.
      moduleGrouper.allModules.map { ModuleGroup(listOf(it.moduleFilePath)) }.toTypedArray()
    }
  }


  /**
   * The getter runs only when the client may write files; otherwise it is never invoked and null
   * is returned.
   */
  private fun <T> withCheckingPermissions(session: ClientProjectSession, getter: () -> T): T? {
    val manager = ClientPermissionManager.getInstance(session)
    if (!manager.hasFileWriteAccess()) {
      return null
    }
    return getter()
  }

  /**
   * Tries the node value as a file-system item, then the containing file of a PSI value, then the
   * node's virtual file. The inner return exits the whole function, so a PSI value without a
   * containing file gives null without falling back to the virtual file.
   */
  private fun findPsiFileSystemItem(node: AbstractTreeNode<*>): PsiFileSystemItem? =
    node.value as? PsiFileSystemItem
    ?: (node.value as? PsiElement)?.let { return it.containingFile }
    ?: (node as? ProjectViewNode<*>)?.run { PsiUtilCore.findFileSystemItem(project, virtualFile ?: return null) }

  private fun dataSnapshotNodes(selection: BackendProjectViewSelection, session: ClientProjectSession): List<ProjectViewNode<*>>? {
    // Nodes that are not project-view nodes are discarded, and an empty result becomes null so
    // callers can chain with safe calls.
    return selection.getNodes(session).filterIsInstance<ProjectViewNode<*>>().takeIf { it.isNotEmpty() }
  }

  /**
   * Null also when nodes exist but none resolves to a file-system item.
   */
  private fun dataSnapshotPsiItems(selection: BackendProjectViewSelection, session: ClientProjectSession): List<PsiFileSystemItem>? =
    dataSnapshotNodes(selection, session)?.mapNotNull(::findPsiFileSystemItem)?.takeIf { it.isNotEmpty() }
}
