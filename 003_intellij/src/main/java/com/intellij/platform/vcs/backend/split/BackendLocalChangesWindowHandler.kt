/*
 * Mirrors the project's local-changes tree into a remote LocalChangesWindowModel for one client
 * session, and keeps that model's title in step. Construction wires a diff callback, a grouping
 * listener and a change-list listener, then builds the tree once. Change-list events pass through
 * a merging queue before rebuilding and retitling. Each rebuild walks a freshly built tree model
 * in pre-order and numbers its nodes. It then hands old and new roots to tryReuseOldIds and
 * tryReuseOldLeafNodes, and applies only removed and added ids to the model's node map. A
 * companion object unpacks a table of encoded strings at class load and decodes entries on demand.
 */
package com.intellij.platform.vcs.backend.split

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.vcs.VcsBundle
import com.intellij.openapi.vcs.changes.Change
import com.intellij.openapi.vcs.changes.ChangeListAdapter
import com.intellij.openapi.vcs.changes.ChangeListManager
import com.intellij.openapi.vcs.changes.ChangeListManagerImpl
import com.intellij.openapi.vcs.changes.actions.diff.ShowDiffAction
import com.intellij.openapi.vcs.changes.ui.ChangesBrowserNode
import com.intellij.openapi.vcs.changes.ui.ChangesGroupingSupport
import com.intellij.openapi.vcs.changes.ui.ChangesTree
import com.intellij.openapi.vcs.changes.ui.ChangesViewContentManager
import com.intellij.openapi.vcs.changes.ui.TreeModelBuilder
import com.intellij.util.ui.tree.TreeUtil
import com.intellij.util.ui.update.MergingUpdateQueue
import com.intellij.util.ui.update.Update
import com.jetbrains.rd.ide.model.LocalChangesWindowModel
import com.jetbrains.rd.ide.model.RdLocalChangesItem
import com.jetbrains.rd.util.lifetime.Lifetime
import javax.swing.tree.DefaultMutableTreeNode

class BackendLocalChangesWindowHandler(private val session: ClientProjectSession, lifetime: Lifetime, val model: LocalChangesWindowModel) {
  /**
   * The queue and the change-list listener are both registered against this disposable, so ending
   * the lifetime stops pending updates and unregisters the listener.
   */
  private val disposable = lifetime.createNestedDisposable()
  /**
   * Updates queued within 300 ms of each other are merged. The queue is active from the start,
   * with no component deciding when it runs.
   */
  private val queue = MergingUpdateQueue(decryptString(1517466250, 1517476125, 10116165455409L.toInt()), 300, true, null, disposable)
  val groupingSupport = ChangesGroupingSupport(session.project, this, /*showOption = */false)

  /**
   * Only ever increases across rebuilds, so fresh ids never repeat earlier ones: a first build of
   * three nodes uses 1 to 3, and the next build starts at 4.
   */
  private var lastNodeId = 0
  /**
   * Replaced wholesale by each rebuild and holds no helper nodes, so getNodeById returns null for
   * helper, stale or unknown ids.
   */
  private var idToDataMap = emptyMap<Int, ChangesBrowserNode<*>>()
  /**
   * Roots of the previous build, kept so the next rebuild can compare against them.
   */
  private var roots: List<Node> = emptyList()

  fun getNodeById(id: Int): ChangesBrowserNode<*>? = idToDataMap.get(id)

  init {
    // Only a node whose user object is a Change opens a diff; unknown ids and other nodes are
    // ignored.
    model.showDiff.set { nodeId ->
      val node = idToDataMap.get(nodeId)
      val change = node?.userObject as? Change
      if (change != null) ShowDiffAction.showDiffForChange(session.project, listOf(change))
    }

    groupingSupport.setGroupingKeysOrSkip(ChangesTree.DEFAULT_GROUPING_KEYS.toSet())
    // Grouping changes rebuild at once rather than through the queue, and do not refresh the
    // title.
    groupingSupport.addPropertyChangeListener { rebuildTree() }

    ChangeListManager.getInstance(session.project).addChangeListListener(object : ChangeListAdapter() {
      override fun changeListsChanged() {
        scheduleUpdate()
      }
    }, disposable)

    // Builds once at construction so the remote model is populated before any change-list event
    // arrives.
    rebuildTree()
    updateTitle()
  }

  private fun scheduleUpdate() {
    // Every update is created with the same identity, so a burst of change-list events inside the
    // merge window collapses into one rebuild and title refresh.
    queue.queue(Update.create(decryptString(1771005634, 1771009950, 130100625349247L.toInt())) {
      rebuildTree()
      updateTitle()
    })
  }

  private fun updateTitle() {
    val tabName = model.title
    val contentManager = ChangesViewContentManager.getInstance(session.project)
    // Uses the display name of the matching content tab when one is found, otherwise a bundle
    // message.
    val content = contentManager.findContent(decryptString(1959246326, 1959262108, 26604986680648L.toInt()))
    tabName.set(
      (if (content != null) content.displayName else null)
      ?: VcsBundle.message(decryptString(1959246327, 1959244941, 26604986680648L.toInt()))
    )
  }

  private fun rebuildTree() {
    // Runs under this session's client id so the change-list manager and tree builder work in that
    // client's context.
    ClientId.withClientId(session.clientId) {
      val changeListManager = ChangeListManagerImpl.getInstanceImpl(session.project)
      val model = TreeModelBuilder(
        session.project,
        groupingSupport.grouping,
      ).setChangeLists(changeListManager.changeLists, false, null)
        .setLocallyDeletedPaths(changeListManager.deletedFiles)
        .setModifiedWithoutEditing(changeListManager.modifiedWithoutEditing)
        .setSwitchedFiles(changeListManager.switchedFilesMap)
        .setSwitchedRoots(changeListManager.switchedRoots)
        .setLockedFolders(changeListManager.lockedFolders)
        .setLogicallyLockedFiles(changeListManager.logicallyLockedFolders)
        .setUnversioned(changeListManager.unversionedFilesPaths)
        .build()

      val roots = mutableListOf<Node>()
      val idMap = mutableMapOf<ChangesBrowserNode<*>, Node>() // ChangesBrowserNode -> Node
      val nodeIdMap = mutableMapOf<Int, Node>() // nodeId -> Node
      val renderer = NodeModelRenderer(session.project)
      // Pre-order visits each parent before its children, so the parent lookup below finds an
      // already numbered Node. Children of the skipped model root find no entry and become roots.
      TreeUtil.treeNodeTraverser(model.root as DefaultMutableTreeNode).preOrderDfsTraversal().forEach {
        val node = it as ChangesBrowserNode<*>
        if (node == model.root) return@forEach
        val nodeId = ++lastNodeId
        val result =
          Node(nodeId,
               toPresentationModel(node, renderer))
        idMap[node] = result
        nodeIdMap[nodeId] = result
        val parent = idMap[node.parent]
        if (parent == null) {
          roots.add(result)
        }
        else {
          parent.children.add(result)
        }
      }

      // Runs before this.roots is replaced, so the previous build's tree is still available to
      // compare against.
      tryReuseOldIds(this.roots, roots)
      tryReuseOldLeafNodes(this.roots, roots)
      this.roots = roots

      val idToData = mutableMapOf<Int, ChangesBrowserNode<*>>()
      idMap.forEach { (node, result) ->
        if (result.presentation.isHelperNode) return@forEach
        val previous = idToData.put(result.nodeId, node)
        assert(previous == null) {
          decryptString(1854237601, 1854241187, 26145320146711L.toInt()) + result +
          decryptString(1854237600, -1854211580, 26145320146711L.toInt()) + previous
        }
      }
      idToDataMap = idToData

      // sync into nodes map
      val newKeys =
        idMap.map { (_, node) -> node.nodeId }.toSet()
      val oldKeys = this.model.tree.nodes.keys
      val addedKeys = newKeys - oldKeys
      for (key in oldKeys - newKeys) this.model.tree.nodes.remove(key)
      for (key in addedKeys) {
        val node = nodeIdMap[key]!!
        this.model.tree.nodes[node.nodeId] =
          RdLocalChangesItem(node.children.map { it.nodeId },
                             node.presentation.text,
                             node.presentation.icon,
                             node.presentation.isHelperNode,
                             node.presentation.backgroundColor)
      }

      // Set after the node map is updated, so every root id already has an item.
      this.model.tree.roots.set(roots.map { it.nodeId })
    }
  }

  private companion object {
    /**
     * Cycled by character index modulo 7 when unpacking chunks, combined with the segment key.
     */
    private val chunkXorKeys = intArrayOf(114, 54, 6, 59, 67, 78, 44)

    /**
     * Indexed by the low byte of an entry's first character; the value is subtracted from both
     * starting keys in decryptString.
     */
    private val saltTable = intArrayOf(
      242, 87, 189, 22, 51, 15, 229, 152, 67, 134, 128, 169, 118, 52, 222, 158,
      185, 95, 56, 164, 188, 105, 190, 174, 72, 151, 103, 99, 142, 178, 37, 43,
      171, 136, 157, 143, 31, 36, 79, 11, 230, 155, 32, 207, 33, 114, 5, 25,
      194, 162, 26, 148, 201, 163, 66, 62, 167, 131, 239, 93, 120, 253, 82, 35,
      41, 132, 101, 198, 175, 4, 224, 154, 233, 16, 206, 254, 69, 23, 228, 209,
      179, 231, 113, 232, 195, 18, 58, 53, 181, 112, 172, 147, 161, 145, 202, 17,
      240, 77, 100, 111, 54, 119, 219, 123, 138, 182, 187, 106, 102, 129, 193, 83,
      2, 197, 149, 88, 144, 38, 46, 60, 74, 227, 252, 49, 7, 159, 177, 141,
      212, 165, 12, 216, 238, 89, 246, 55, 9, 27, 97, 218, 84, 139, 220, 39,
      64, 184, 92, 170, 160, 109, 0, 156, 6, 203, 210, 28, 180, 249, 126, 108,
      70, 91, 234, 213, 196, 47, 29, 19, 116, 221, 94, 42, 24, 50, 130, 85,
      78, 176, 137, 200, 241, 211, 57, 40, 191, 98, 199, 13, 76, 146, 186, 44,
      96, 168, 166, 245, 59, 208, 237, 3, 140, 133, 255, 173, 215, 86, 30, 90,
      127, 107, 63, 205, 61, 153, 10, 250, 217, 235, 20, 65, 21, 34, 110, 104,
      8, 80, 243, 223, 122, 150, 68, 226, 248, 236, 73, 247, 124, 115, 48, 244,
      251, 75, 45, 214, 81, 71, 225, 1, 117, 192, 14, 204, 135, 183, 125, 121,
    )

    private val encryptedStrings: Array<String?>
    /**
     * Same size as the encoded table and filled lazily, one slot per decoded entry.
     */
    private val decodedStrings: Array<String?>

    // Unpacks the length-prefixed chunks of the two data segments into the encoded string table.
    init {
      val strings = arrayOfNulls<String>(16)
      var count = 0
      var data = ""
      var dataLength = data.length
      // Only the first chunk has a fixed length. Each later length is read from the character
      // after the previous chunk, and the position++ at the top of the loop skips that character.
      var chunkLength = 7
      var position = -1
      var key = 91
      var lastSegment = false
      while (true) {
        position++
        val chars = data.substring(position, position + chunkLength).toCharArray()
        var index = 0
        do {
          // Each character is XORed with the segment key combined with the chunk key for its
          // index.
          chars[index] = (chars[index].code xor (key xor chunkXorKeys[index % 7])).toChar()
          index++
        } while (index < chars.size)
        strings[count++] = String(chars).intern()
        position += chunkLength
        if (position < dataLength) {
          chunkLength = data[position].code
          continue
        }
        // Exactly two segments are read; the second starts with chunk length 24 and key 48.
        if (lastSegment) break
        data = ""
        dataLength = data.length
        chunkLength = 24
        position = -1
        key = 48
        lastSegment = true
      }
      encryptedStrings = strings
      decodedStrings = arrayOfNulls(16)
    }

    // Decodes an entry of the encoded string table once and caches the result.
    private fun decryptString(selector: Int, seed: Int, mask: Int): String {
      // The low 16 bits of selector, mask and a constant XORed together choose the table slot.
      val slot = (selector xor mask xor 0x7cb8) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        val salt = saltTable[chars[0].code and 0xff]
        val mixed = seed xor mask
        // Subtracting the salt can go negative and wraps into 0..255: a low byte of 10 with salt
        // 30 gives 236.
        var evenKey = (mixed and 0xff) - salt
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - salt
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // The key rotates right by 3 within eight bits and mixes in the just-decoded
            // character. Each key therefore depends on earlier output at the same parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Cached and interned. Later calls that hit this slot return the cached string without
        // decoding again, whatever seed they pass.
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }
}
