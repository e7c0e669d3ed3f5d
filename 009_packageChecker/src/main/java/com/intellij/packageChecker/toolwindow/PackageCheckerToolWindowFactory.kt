package com.intellij.packageChecker.toolwindow

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowFactory
import com.intellij.packageChecker.service.PackageChecker
import com.intellij.packageChecker.service.Vulnerable
import com.intellij.packageChecker.toolwindow.controller.PackageCheckerViewService
import com.intellij.packageChecker.toolwindow.preview.PackageTitlePanel
import com.intellij.packageChecker.toolwindow.preview.TextDescriptionRenderer
import com.intellij.packageChecker.toolwindow.preview.VulnerabilityPanels
import com.intellij.packageChecker.toolwindow.tree.DependencyTreePanel
import com.intellij.packageChecker.toolwindow.tree.VulnerableDependenciesTreeStructure
import com.intellij.packageChecker.toolwindow.tree.filter.ShowSafeFilter
import com.intellij.ui.content.ContentFactory
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import java.awt.BorderLayout
import javax.swing.BoxLayout
import javax.swing.JPanel
import javax.swing.JSplitPane

/** The package checker's tool window: the dependency tree and, beside it, the selected package's report. */
class PackageCheckerToolWindowFactory : ToolWindowFactory {
  override fun createToolWindowContent(project: Project, toolWindow: ToolWindow) {
    val filter = ShowSafeFilter()
    // Conflated: update requests sent before the collector runs collapse into one.
    val updatePreview = Channel<Unit>(Channel.CONFLATED)
    val tree = DependencyTreePanel(project, VulnerableDependenciesTreeStructure(project, filter), filter, Channel(Channel.CONFLATED), updatePreview)
    // Registered so that vulnerabilityUpdate and showDependency reach this tree.
    PackageCheckerViewService.getInstance(project).view = tree

    val vulnerabilities = JPanel().apply { layout = BoxLayout(this, BoxLayout.Y_AXIS) }
    // No package is selected yet.
    val title = PackageTitlePanel(null, TextDescriptionRenderer(vulnerabilities))
    val preview = JPanel(BorderLayout()).apply {
      add(title, BorderLayout.NORTH)
      add(vulnerabilities, BorderLayout.CENTER)
    }
    // Runs in the tree's scope, so collecting stops when that scope ends.
    tree.launch {
      // Redraws on each new selection and on each update request, which re-reads the current
      // selection so new statuses show.
      merge(tree.selectedPackage, updatePreview.receiveAsFlow().map { tree.selectedPackage.value }).collect { selected ->
        val status = selected?.let { PackageChecker.getInstance(project).getStatus(it.pkg) }
        title.setPackageStatusAndUpdateSafeVersion(status)
        // Swing components are changed on the event dispatch thread.
        ApplicationManager.getApplication().invokeLater {
          vulnerabilities.removeAll()
          (status as? Vulnerable)?.vulnerablePackage?.vulnerabilities?.forEach { vulnerabilities.add(VulnerabilityPanels(it)) }
          // Lays the list out again; only a Vulnerable status adds panels, any other leaves it
          // empty.
          vulnerabilities.revalidate()
        }
      }
    }

    // No display name, and not lockable.
    val content = ContentFactory.getInstance().createContent(JSplitPane(JSplitPane.HORIZONTAL_SPLIT, tree, preview), null, false)
    toolWindow.contentManager.addContent(content)
  }
}
