package com.jetbrains.thinclient.projectView.nodes

import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.codeWithMe.model.ProjectViewNodeModel
import com.jetbrains.codeWithMe.model.ProjectViewPaneModel

/** A node of a backend pane: its model, as the backend describes it. */
class ThinClientProjectViewNode(project: Project, val paneModel: ProjectViewPaneModel, descriptor: ProjectViewNodeModel) :
  AbstractTreeNode<ProjectViewNodeModel>(project, descriptor) {
  val descriptor: ProjectViewNodeModel? get() = value

  val id: Int? get() = descriptor?.id

  val name: String get() = value.name

  /** The node's file where the client has it too. */
  val virtualFile: VirtualFile? get() = value.filePath?.let { LocalFileSystem.getInstance().findFileByPath(it) }

  override fun getChildren(): Collection<ThinClientProjectViewNode> =
    value.children.mapNotNull { paneModel.nodes[it] }.map { ThinClientProjectViewNode(project, paneModel, it) }

  /** Opens the node on the backend. */
  fun navigate() {
    paneModel.navigate.fire(value.id)
  }

  /**
   * Equal by pane instance and id only, so nodes rebuilt from the model match those a tree already
   * holds. hashCode uses the same id.
   */
  override fun equals(other: Any?): Boolean = other is ThinClientProjectViewNode && other.paneModel === paneModel && other.value.id == value.id

  override fun hashCode(): Int = value.id

  override fun toString(): String = name
}
