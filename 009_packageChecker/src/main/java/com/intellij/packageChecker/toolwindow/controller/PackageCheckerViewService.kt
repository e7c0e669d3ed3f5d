package com.intellij.packageChecker.toolwindow.controller

import com.intellij.notification.Notification
import com.intellij.notification.NotificationType
import com.intellij.openapi.Disposable
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.packageChecker.PackageCheckerBundle
import com.intellij.packageChecker.toolwindow.tree.DependencyTreePanel
import com.intellij.packageDependencies.DependenciesToolWindow
import com.intellij.packageDependencies.ForwardDependenciesBuilder
import com.intellij.packageDependencies.ui.DependenciesPanel
import com.intellij.ui.content.ContentFactory

/** The package checker's views in a project: the dependency tree, notifications and usages. */
class PackageCheckerViewService(private val project: Project) : Disposable {
  /** The tree of the tool window, once it is shown. */
  @Volatile
  var view: DependencyTreePanel? = null

  fun showErrorNotification(message: String) {
    Notification(NOTIFICATION_GROUP, message, NotificationType.ERROR).notify(project)
  }

  /** Shows what the analysed scopes use, in the dependency viewer. */
  fun showUsages(builders: List<ForwardDependenciesBuilder>) {
    val panel = DependenciesPanel(project, builders, emptySet())
    val content = ContentFactory.getInstance().createContent(panel, PackageCheckerBundle.message("usages.tab.title"), false)
    DependenciesToolWindow.getInstance(project).addContent(content)
  }

  fun vulnerabilityUpdate() {
    // Does nothing until the tool window has created its tree.
    view?.vulnerabilityUpdate()
  }

  /** Selects the dependency [coordinates] of the module [moduleId] in the tree; false where it isn't shown. */
  fun showDependency(moduleId: String, coordinates: String): Boolean {
    // Each step ends with false: no tree, no node with those coordinates, or no visible node for
    // it.
    val tree = view ?: return false
    val node = tree.getDependencyNodeByCoordinates(moduleId, coordinates) ?: return false
    val visibleNode = tree.getVisibleNodeFor(node) ?: return false
    return tree.selectTreeNode(visibleNode, node)
  }

  override fun dispose() {
    // Drops the tree so the disposed service holds no UI.
    view = null
  }

  companion object {
    const val NOTIFICATION_GROUP = "Package Checker"

    fun getInstance(project: Project): PackageCheckerViewService = project.service()
  }
}
