/*
 * Adapts a model-driven binding to the IDE's project view pane framework. It takes the id, weight,
 * title and icon from binding.model, and reports false for each supports option it overrides. It
 * shows ThinClientTreeModel through an AsyncTreeModel. createComponent builds the tree once, wires
 * its keys, drag and drop, speed search and popup menu, and publishes it through treeProperty,
 * which dispose clears. Refresh and selection calls walk the async model with tree visitors, then
 * call model.refresh or TreeUtil selection on the paths found, and a companion decodes fixed
 * strings on first use and caches them.
 */
package com.jetbrains.thinclient.projectView

import com.intellij.icons.AllIcons
import com.intellij.ide.FileSelectInContext
import com.intellij.ide.dnd.DnDManager
import com.intellij.ide.projectView.impl.AbstractProjectViewPane
import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.CommonShortcuts
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.project.DumbAwareAction
import com.intellij.openapi.util.ActionCallback
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.ui.ScrollPaneFactory
import com.intellij.ui.TreeUIHelper
import com.intellij.ui.tree.AsyncTreeModel
import com.intellij.ui.tree.TreeVisitor
import com.intellij.util.application
import com.intellij.util.ui.tree.TreeUtil
import com.jetbrains.rd.ui.icons.fromModel
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.thinclient.projectView.dnd.ThinClientDnDSource
import com.jetbrains.thinclient.projectView.dnd.ThinClientDnDTarget
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import javax.swing.Icon
import javax.swing.JComponent
import javax.swing.JTree
import javax.swing.SwingUtilities
import javax.swing.ToolTipManager
import javax.swing.tree.TreePath
import org.jetbrains.concurrency.Promise

class ThinClientProjectViewPane(
  val binding: ThinClientProjectViewPaneBinding,
) : AbstractProjectViewPane(binding.project) {

  override fun getId(): String = binding.model.id

  override fun getWeight(): Int = binding.model.weight

  override fun getTitle(): String = binding.model.name

  /**
   * When the model carries no icon, the generic project tool window icon is used.
   */
  override fun getIcon(): Icon = binding.model.icon?.fromModel() ?: AllIcons.Toolwindows.ToolWindowProject

  override fun supportsManualOrder(): Boolean = false

  override fun supportsAbbreviatePackageNames(): Boolean = false

  override fun supportsCompactDirectories(): Boolean = false

  override fun supportsFlattenModules(): Boolean = false

  override fun supportsHideEmptyMiddlePackages(): Boolean = false

  override fun supportsShowExcludedFiles(): Boolean = false

  override fun supportsShowLibraryContents(): Boolean = false

  override fun supportsShowModules(): Boolean = false

  override fun supportsFoldersAlwaysOnTop(): Boolean = false

  override fun supportsSortByType(): Boolean = false

  override fun supportsSortByTime(): Boolean = false

  val model: ThinClientTreeModel = ThinClientTreeModel(binding)

  /**
   * Created with this pane as its parent disposable, so the async wrapper is released together
   * with the pane.
   */
  private val myAsyncTreeModel = AsyncTreeModel(model, true, this)

  private var myPanel: JComponent? = null

  override fun createComponent(): JComponent {
    // The tree and its handlers are built only on the first call; later calls reuse the same tree
    // so listeners and shortcuts are not registered twice.
    if (myTree == null) {
      myTree = ThinClientProjectViewTree(myProject, myAsyncTreeModel)
      // The tree name is the pane id followed by a suffix taken from the companion's string table.
      myTree.name = id + decryptString(-1220059688, -1220074957, 1220055334)
      myTree.isRootVisible = false
      myTree.isShowsRootHandles = true

      TreeUtil.installActions(myTree)
      ToolTipManager.sharedInstance().registerComponent(myTree)
      ThinClientTreeDropInstaller(myTree).installOn(myTree)
      // These registrations target the tree, so they must run after myTree is assigned above.
      initTreeHandlers()
      enableDnD()
      TreeUIHelper.getInstance().installTreeSpeedSearch(myTree)

      // Observers of treeProperty learn about the tree only here, after it is fully wired.
      treeProperty.set(myTree)

      myTree.addMouseListener(ThinClientTreeMouseListener())
      ThinClientProjectViewPopupMenu(myTree, binding.model.popupActionGroup)
    }

    // The first call wraps the tree in a scroll pane; later calls re-apply the current UI
    // delegates to the existing panel instead of creating a new one.
    val panel = myPanel
    if (panel == null) {
      myPanel = ScrollPaneFactory.createScrollPane(myTree)
    }
    else {
      SwingUtilities.updateComponentTreeUI(panel)
    }

    // Non-null here because one of the two branches above always leaves a panel in myPanel.
    return myPanel!!
  }

  val selectInTarget = ThinClientProjectViewSelectInTarget(this)

  val treeProperty = Property<JTree?>(null)

  override fun dispose() {
    // Cleared before the base disposal so observers see the tree go away while the pane still
    // exists.
    treeProperty.set(null)
    super.dispose()
  }

  private fun initTreeHandlers() {
    // Escape action bound to the tree: clears the cut marks and reloads the tree from the root,
    // and it is enabled only while something is marked as cut.
    object : DumbAwareAction() {
      override fun getActionUpdateThread(): ActionUpdateThread = ActionUpdateThread.EDT

      override fun actionPerformed(e: AnActionEvent) {
        ThinClientCopyPasteProvider.cutMarker.clear()
        updateFromRoot()
      }

      override fun update(e: AnActionEvent) {
        e.presentation.isEnabled = ThinClientCopyPasteProvider.cutMarker.any()
      }
    }.registerCustomShortcutSet(CommonShortcuts.ESCAPE, tree)

    ThinClientEnterHandler().registerCustomShortcutSet(CommonShortcuts.ENTER, tree)
  }

  /**
   * One provider object serves delete, copy, cut and paste alike, and the selection keys are
   * filled from the current node selection.
   */
  override fun uiDataSnapshot(sink: DataSink) {
    super.uiDataSnapshot(sink)

    sink[PlatformDataKeys.DELETE_ELEMENT_PROVIDER] = ThinClientCopyPasteProvider
    sink[PlatformDataKeys.COPY_PROVIDER] = ThinClientCopyPasteProvider
    sink[PlatformDataKeys.CUT_PROVIDER] = ThinClientCopyPasteProvider
    sink[PlatformDataKeys.PASTE_PROVIDER] = ThinClientCopyPasteProvider

    val nodes = selectedNodes
    val files = selectedVirtualFiles

    // The single-item keys are null unless exactly one node or file is selected, and the file
    // array is null rather than empty when no selected node has a file.
    sink[PlatformCoreDataKeys.SELECTED_ITEM] = nodes.singleOrNull()
    sink[PlatformCoreDataKeys.SELECTED_ITEMS] = nodes

    sink[CommonDataKeys.VIRTUAL_FILE] = files.singleOrNull()
    sink[CommonDataKeys.VIRTUAL_FILE_ARRAY] = files.ifEmpty { null }
  }

  protected fun enableDnD() {
    // Drag and drop is skipped in headless runs, when the model disables it, or when the registry
    // flag below is off; otherwise one source and one target are bound to the tree.
    if (application.isHeadlessEnvironment) return

    if (!binding.model.dndEnabled) return

    if (Registry.`is`(decryptString(2042158040, -2042162829, -2042161365))) {
      val target = ThinClientDnDTarget(this)
      val source = ThinClientDnDSource(this)

      DnDManager.getInstance().apply {
        registerSource(source, myTree)
        registerTarget(target, myTree)
      }
    }
  }

  override fun createSelectInTarget(): ThinClientProjectViewSelectInTarget = selectInTarget

  /**
   * The restoreExpandedPaths flag is not used: expanded paths are always saved and restored.
   */
  override fun updateFromRoot(restoreExpandedPaths: Boolean): ActionCallback {
    return updateFromRoot()
  }

  /**
   * Returns REJECTED while no tree exists. Paths are saved before the model is invalidated and
   * restored after, so expansion state survives the reload.
   */
  fun updateFromRoot(): ActionCallback {
    return if (myTree == null) {
      ActionCallback.REJECTED
    }
    else {
      saveExpandedPaths()
      model.invalidate()
      restoreExpandedPaths()
      ActionCallback.DONE
    }
  }

  /**
   * Collects every path the async model already holds, without loading collapsed children because
   * allowLoading is false, then refreshes their presentations without structural changes.
   */
  fun updatePresentationsFromRoot() {
    if (myTree == null) return
    model.runOrInvokeLater {
      val paths = ArrayList<TreePath>()
      myAsyncTreeModel
        .accept({ path ->
                  paths.add(path)
                  TreeVisitor.Action.CONTINUE
                }, false)
        .onSuccess { model.refresh(paths, false) }
    }
  }

  /**
   * Only the single path the visitor stops on is refreshed; a null result means no node matched
   * and nothing happens.
   */
  fun refresh(visitor: TreeVisitor, allowLoading: Boolean, structure: Boolean) {
    model.runOrInvokeLater {
      myAsyncTreeModel.accept(visitor, allowLoading)
        .onSuccess {
          if (it == null) return@onSuccess
          model.refresh(listOf(it), structure)
        }
    }
  }

  /**
   * A node without an id returns from the whole method, so the file is then ignored too; when the
   * element is not a node, only the file is used to select.
   */
  override fun select(element: Any?, file: VirtualFile?, requestFocus: Boolean) {
    val node = element as? ThinClientProjectViewNode
    if (node != null) {
      val id = node.id ?: return
      select(id, requestFocus = requestFocus)
    }
    file?.let { selectInTarget.selectIn(FileSelectInContext(myProject, it), requestFocus) }
  }

  /**
   * The visitor looks for the node with this id in binding.model.
   */
  fun select(id: Int, requestFocus: Boolean): Promise<TreePath> = select(ThinClientTreeVisitor(binding.model, id), requestFocus)

  /**
   * promiseMakeVisible expands and loads along the way until the visitor finds its path; selection
   * and focus happen only once it resolves, and a null path leaves the selection as it was.
   */
  fun select(visitor: TreeVisitor, requestFocus: Boolean): Promise<TreePath> {
    val promise = TreeUtil.promiseMakeVisible(tree, visitor)
    return promise.onSuccess { path: TreePath? ->
      if (path == null) return@onSuccess

      val tree = tree
      TreeUtil.selectPath(tree, path)
      if (requestFocus) {
        tree.requestFocus()
      }
    }
  }

  private val selectedNodes: Array<AbstractTreeNode<*>>
    get() = getSelectedNodes(AbstractTreeNode::class.java).toTypedArray()

  /**
   * Nodes that are not ThinClientProjectViewNode or have no file are skipped, so the result can be
   * shorter than the node selection.
   */
  private val selectedVirtualFiles: Array<VirtualFile>
    get() {
      val nodes = selectedNodes
      val files = mutableListOf<VirtualFile>()
      for (node in nodes) {
        (node as? ThinClientProjectViewNode)?.virtualFile?.let { files.add(it) }
      }
      return files.toTypedArray()
    }

  companion object {
    // substitution table picking the initial masks from the first character of an encoded string
    private val SHIFT_TABLE = intArrayOf(
      174, 153, 140, 59, 155, 78, 119, 181, 185, 127,
      19, 165, 205, 42, 7, 220, 115, 168, 6, 95,
      8, 15, 67, 137, 162, 144, 64, 57, 170, 200,
      172, 239, 247, 136, 103, 130, 102, 108, 46, 88,
      5, 252, 109, 227, 248, 12, 161, 143, 211, 148,
      43, 40, 68, 124, 128, 18, 190, 97, 4, 3,
      89, 27, 125, 92, 87, 157, 98, 184, 234, 132,
      195, 32, 28, 122, 251, 229, 218, 237, 117, 166,
      44, 254, 253, 182, 178, 180, 90, 23, 2, 82,
      37, 183, 236, 107, 149, 91, 188, 222, 228, 159,
      9, 47, 70, 105, 63, 116, 50, 189, 160, 33,
      35, 29, 113, 209, 26, 81, 255, 226, 207, 171,
      60, 214, 232, 152, 16, 123, 75, 112, 221, 203,
      146, 51, 241, 194, 197, 120, 94, 49, 114, 199,
      106, 154, 74, 39, 30, 250, 31, 204, 45, 111,
      96, 56, 0, 163, 118, 167, 84, 80, 193, 213,
      224, 110, 85, 150, 156, 10, 76, 147, 169, 52,
      223, 196, 126, 151, 14, 179, 215, 177, 191, 133,
      77, 34, 210, 230, 176, 100, 38, 235, 249, 71,
      21, 240, 131, 25, 245, 99, 173, 139, 66, 79,
      158, 192, 175, 13, 73, 201, 69, 244, 129, 17,
      187, 62, 1, 54, 53, 225, 20, 135, 198, 93,
      212, 22, 101, 238, 142, 104, 55, 138, 61, 231,
      164, 217, 134, 11, 72, 36, 243, 246, 219, 208,
      41, 83, 186, 206, 216, 24, 145, 86, 202, 58,
      48, 141, 65, 121, 242, 233,
    )

    /**
     * encryptedStrings holds the unmasked chunks, one per slot; decryptedStrings caches each final
     * string by the same slot index and starts empty.
     */
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    init {
      // Chunks from both parts fill up to 22 slots in order.
      val strings = arrayOfNulls<String>(22)
      var count = 0
      var data = ""
      var dataLength = data.length
      var chunkLength = 7
      var position = -1
      var mask = 30
      var lastPart = false
      // the data is a sequence of chunks, each preceded by a character holding its length
      while (true) {
        // Position starts one before the chunk, so this increment skips the length character, or
        // reaches 0 on the first pass.
        position++
        strings[count++] = unmask(data.substring(position, position + chunkLength), mask)
        position += chunkLength
        // The character right after a chunk gives the length of the next one.
        if (position < dataLength) {
          chunkLength = data[position].code
          continue
        }
        // Once the first data runs out, the loop switches once to the second part and stops when
        // that runs out too.
        if (lastPart) break
        // the second part of the table has its own data and mask
        lastPart = true
        data = ""
        dataLength = data.length
        chunkLength = 21
        position = -1
        mask = 92
      }
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(22)
    }

    /**
     * Each character is XORed with the mask XOR a step value that cycles through seven constants
     * by index. The do-while touches index 0 before any size check, so the chunk must not be
     * empty.
     */
    private fun unmask(chunk: String, mask: Int): String {
      val chars = chunk.toCharArray()
      var index = 0
      do {
        val step = when (index % 7) {
          0 -> 67
          1 -> 57
          2 -> 6
          3 -> 127
          4 -> 17
          5 -> 58
          else -> 105
        }
        chars[index] = (chars[index].code xor (mask xor step)).toChar()
        index++
      } while (index < chars.size)
      return String(chars).intern()
    }

    /**
     * The slot comes from the low 16 bits of first XOR key XOR a constant, and second XOR key
     * yields two byte masks. Each mask is reduced by a SHIFT_TABLE entry picked by the low byte of
     * the first character, then wrapped into 0..255; for example, a mask of 10 with a shift of 20
     * gives -10, which wraps to 246.
     */
    private fun decryptString(first: Int, second: Int, key: Int): String {
      val slot = (first xor key xor 0xffffccfd.toInt()) and 0xffff
      // A slot is decoded on the first call only; later calls return the cached string.
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        val shift = SHIFT_TABLE[chars[0].code and 0xff]
        val mixed = second xor key
        var evenMask = (mixed and 0xff) - shift
        if (evenMask < 0) {
          evenMask += 256
        }
        var oddMask = ((mixed and 0xffff) ushr 8) - shift
        if (oddMask < 0) {
          oddMask += 256
        }
        // Even and odd positions each keep their own rolling mask. After each character, its mask
        // is rotated right by 3 within a byte, then XORed with the decoded character; for example,
        // a mask of 8 rotates to 1, and with a decoded character of 65 it becomes 64.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenMask).toChar()
            evenMask = (((evenMask ushr 3) or (evenMask shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddMask).toChar()
            oddMask = (((oddMask ushr 3) or (oddMask shl 5)) xor chars[i].code) and 0xff
          }
        }
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }

}
