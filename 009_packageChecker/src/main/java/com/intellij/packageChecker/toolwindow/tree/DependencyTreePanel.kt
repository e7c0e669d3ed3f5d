/*
 * Shows the package checker's dependency tree inside a tool window panel and publishes the user's
 * selection as a module-and-package pair. Update requests arrive on updateTreeChannel and are
 * debounced. The structure is rebuilt and refiltered on a background dispatcher, where the
 * vulnerable-package count is also recomputed, and the model is then invalidated on the EDT.
 * Selection changes flow out through selectedPackage, and uiDataSnapshot hands the panel,
 * expander, project, selected dependencies and a background data provider to actions. Every
 * coroutine runs under the panel's own job, which dispose cancels.
 */
package com.intellij.packageChecker.toolwindow.tree

import com.intellij.ide.DefaultTreeExpander
import com.intellij.openapi.Disposable
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataProvider
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.SimpleToolWindowPanel
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.util.NlsSafe
import com.intellij.packageChecker.PackageCheckerBundle
import com.intellij.packageChecker.actions.DEPENDENCY_LIST
import com.intellij.packageChecker.model.ModuleModel
import com.intellij.packageChecker.service.PackageCheckerDisposable
import com.intellij.packageChecker.toolwindow.ModuleWithPackage
import com.intellij.packageChecker.toolwindow.ProjectDependencyView
import com.intellij.packageChecker.toolwindow.controller.PackageCheckerViewService
import com.intellij.packageChecker.toolwindow.tree.filter.ShowSafeFilter
import com.intellij.packageChecker.toolwindow.tree.nodes.DependencyNode
import com.intellij.packageChecker.toolwindow.tree.nodes.ModuleNode
import com.intellij.packageChecker.toolwindow.tree.nodes.RootNode
import com.intellij.ui.AnimatedIcon
import com.intellij.ui.PopupHandler
import com.intellij.ui.tree.AsyncTreeModel
import com.intellij.ui.tree.StructureTreeModel
import com.intellij.ui.treeStructure.SimpleNode
import com.intellij.ui.treeStructure.SimpleTree
import com.intellij.ui.treeStructure.filtered.FilteringTreeStructure
import com.intellij.util.EditSourceOnDoubleClickHandler
import com.intellij.util.EditSourceOnEnterKeyHandler
import com.intellij.util.concurrency.ThreadingAssertions
import com.intellij.util.ui.JBUI
import java.util.concurrent.atomic.AtomicInteger
import javax.swing.tree.DefaultMutableTreeNode
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.jetbrains.security.package_.Package

private val logger = logger<DependencyTreePanel>()

/**
 * The channels come from outside: updateTreeChannel feeds the rebuild pipeline, and
 * updatePreviewPanel is signalled when a rebuild leaves nothing selected.
 */
class DependencyTreePanel(
    project: Project,
    private val treeStructure: VulnerableDependenciesTreeStructure,
    override val showSafeFilter: ShowSafeFilter,
    private val updateTreeChannel: Channel<Unit>,
    private val updatePreviewPanel: SendChannel<Unit>,
) : SimpleToolWindowPanel(false), Disposable, ProjectDependencyView, CoroutineScope {
    val project = project
    // With a SupervisorJob, a failing child coroutine, such as one selection emit, does not cancel
    // its siblings or the update pipeline.
    private val job = SupervisorJob() + CoroutineName("PackageChecker.DependencyTreePanel")
    override val coroutineContext = job

    // Holds null until a dependency is picked, and is reset to null when a module row is selected.
    override val selectedPackage = MutableStateFlow<ModuleWithPackage?>(null)

    // Passing the panel as parent ties the model's lifetime to this panel's disposal.
    private val treeModel = StructureTreeModel(treeStructure, this)
    private val tree = SimpleTree(AsyncTreeModel(treeModel, this)).also {
        // Ties the panel to the project-level PackageCheckerDisposable, so closing that disposes
        // the tree and cancels the job.
        Disposer.register(PackageCheckerDisposable.getInstance(project), this)
    }

    private val treeExpander = DefaultTreeExpander(tree)

    // Action group id used for the tree's context menu installed below.
    @NlsSafe private val popupGroupId = PackageCheckerBundle.message("dependency.tree.popup.groupid")


    init {
        tree.isRootVisible = false
        tree.rowHeight = JBUI.scale(24)
        // Double-click and Enter both navigate to the source of the selected node.
        EditSourceOnDoubleClickHandler.install(tree)
        EditSourceOnEnterKeyHandler.install(tree)

        // Lets node icons animate inside the renderer.
        tree.putClientProperty(AnimatedIcon.ANIMATION_IN_RENDERER_ALLOWED, true)

        // Rebuild the structure in the background, then refresh the model on the EDT
        updateTreeChannel.receiveAsFlow()
            .debounce(100)
            .onEach {
                // Guards the operator order: the upstream flowOn(Default) must keep the rebuild
                // off the EDT.
                ApplicationManager.getApplication().assertIsNonDispatchThread()
                treeStructure.rebuild()
                treeStructure.refilter()

                // Counted after refilter so the number reflects the filtered children.
                updateNumberOfVulnerableDependencies()
            }
            .flowOn(Dispatchers.Default)
            .onEach {
                ThreadingAssertions.assertEventDispatchThread()
                // Makes the AsyncTreeModel reload from the freshly rebuilt structure.
                treeModel.invalidateAsync()

                // With no selection, no selection event will refresh the preview, so it is
                // signalled directly.
                if (tree.selectedNode == null) {
                    updatePreviewPanel.send(Unit)
                }
            }
            .flowOn(Dispatchers.Main)
            .catch { e ->
                logger.info(e)
            }
            .launchIn(this)

        tree.addTreeSelectionListener {
            val selectedNode = tree.selectedNode
            // Rows hold FilteringNode wrappers; the real node is the delegate.
            val dependencyNode =  ((selectedNode as? FilteringTreeStructure.FilteringNode)?.delegate) as? DependencyNode

            if (dependencyNode != null) {
                launch {
                    val selectedDependency = dependencyNode.dependency.pkg
                    // Null when no ModuleNode sits above the dependency.
                    val selectedModule = findModule(dependencyNode)

                    if (selectedPackage.tryEmit(ModuleWithPackage(selectedModule, selectedDependency)).not()) {
                        logger.warn(getFailedToEmitMessage(selectedDependency.humanReadableCoordinates))
                    }
                }
            } else if ((selectedNode as? FilteringTreeStructure.FilteringNode)?.delegate is ModuleNode) {
                // Any other kind of row leaves the previous selectedPackage value unchanged.
                selectedPackage.tryEmit(null)
            }
        }

        Disposer.register(PackageCheckerViewService.getInstance(project), this)

        // component may be null, in which case the tree is not added.
        component?.add(tree)

        PopupHandler.installPopupMenu(tree, popupGroupId, "ToolwindowContent")

        // Requests the first build so the tree is filled on creation.
        vulnerabilityUpdate()
    }

    override fun uiDataSnapshot(sink: DataSink) {
        super.uiDataSnapshot(sink)

        sink[DEPENDENCY_VIEW_HOLDER] = this
        sink[PlatformDataKeys.TREE_EXPANDER] = treeExpander
        sink[CommonDataKeys.PROJECT] = project

        // The filter guarantees that the unchecked casts in toDependency succeed; non-dependency
        // rows are dropped.
        sink[DEPENDENCY_LIST] = tree.getSelectedNodes(DefaultMutableTreeNode::class.java) { isDependencyNode(it) }
            .asSequence()
            .map { it.toDependency() }
            .toList()

        // Null unless the selected node's delegate itself implements DataProvider.
        sink[PlatformCoreDataKeys.BGT_DATA_PROVIDER] =
            (tree.selectedNode as? FilteringTreeStructure.FilteringNode)?.delegate as? DataProvider
    }

    override fun dispose() {
        job.cancel()
    }

    override fun vulnerabilityUpdate() {
        // Sent from a coroutine so the caller never suspends on the channel.
        launch {
            updateTreeChannel.send(Unit)
        }
    }

    // Maps a dependency node to its FilteringNode wrapper, which selectTreeNode needs.
    fun getVisibleNodeFor(dependencyNode: DependencyNode?) = treeModel.treeStructure.getVisibleNodeFor(dependencyNode)

    fun selectTreeNode(
        visibleNode: FilteringTreeStructure.FilteringNode,
        dependencyNode: DependencyNode,
    ) : Boolean {
        val treePath = tree.getPathFor(visibleNode)
        tree.selectionPath = treePath
        // Null or empty when the path is not currently displayed as a row, for example while the
        // async model has not loaded it yet.
        val selectedRow = tree.selectionRows?.firstOrNull()

        if (selectedRow == null) {
            logger.debug("cannot find selected row, coordinates: ", dependencyNode.dependency.pkg.humanReadableCoordinates, ", treePath: ", treePath)
            return false
        }

        tree.scrollRowToVisible(selectedRow)

        return true
    }

    fun getDependencyNodeByCoordinates(moduleId: String, coordinates: String) =
        treeStructure.getDependencyNodeByCoordinates(moduleId, coordinates)

    // Reads the value last set by a background rebuild; it stays 0 until the first rebuild
    // finishes.
    val numberOfVulnerableDependencies get() = _numberOfVulnerableDependencies.get()

    @NlsSafe private fun getFailedToEmitMessage(packageCoordinates: String): String =
        PackageCheckerBundle.message("dependency.tree.failed.to.emit.message", packageCoordinates)

    companion object {
        // Predicate for getSelectedNodes: it keeps rows whose wrapped node is a DependencyNode.
        private fun isDependencyNode(it: DefaultMutableTreeNode) =
            ((it.userObject as? FilteringTreeStructure.FilteringNode)?.delegate) is DependencyNode

        private fun DefaultMutableTreeNode.toDependency() = ((this.userObject as FilteringTreeStructure.FilteringNode).delegate as DependencyNode).dependency
    }

    // Walks up parents recursively: for a dependency under another dependency under a ModuleNode,
    // it climbs two levels and returns that module's model. Reaching RootNode or a null parent
    // yields null.
    private fun findModule(node: SimpleNode): ModuleModel? {
        val parent = node.parent

        return when {
            parent == null || parent is RootNode -> null
            parent is ModuleNode -> parent.moduleModel
            else -> {
                findModule(parent)
            }
        }
    }

    // Atomic because it is written on Dispatchers.Default and may be read from any thread.
    private val _numberOfVulnerableDependencies = AtomicInteger(0)
    // Scans only the root's children and their direct children. Each DependencyNode adds its
    // vulnerable packages into one shared set, so a package vulnerable in two modules counts once:
    // two modules both containing package X give 1.
    private fun updateNumberOfVulnerableDependencies() {
        val distinctVulnerablePackages = mutableSetOf<Package>()
        treeStructure.rootElement.children
            .flatMap { it.children.toList() }
            .mapNotNull { ((it as? FilteringTreeStructure.FilteringNode)?.delegate) as? DependencyNode }
            .forEach {
                it.distinctVulnerablePackages(distinctVulnerablePackages)
            }
        _numberOfVulnerableDependencies.set(distinctVulnerablePackages.size)
    }
}
