/*
 * Turns the cached results of a suspending action update session into model lists for a client:
 * presentations, group children with their ordering constraints, and inline actions.
 * dumpUpdateSessionCaches walks every cache entry through visitCacheEntry, which fills shared
 * lists and maps. It then updates, in parallel, the groups that have children but no cached
 * presentation. Finally it checks the target group's coverage and logs errors. Cache keys and log
 * texts come from decryptString, which decodes entries of a string table and keeps each result
 * once decoded.
 */
package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.DefaultActionGroup
import com.intellij.openapi.actionSystem.EmptyAction
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.actionSystem.Separator
import com.intellij.openapi.actionSystem.ex.ActionUtil
import com.intellij.openapi.actionSystem.impl.SuspendingUpdateSession
import com.intellij.openapi.actionSystem.remoting.ActionRemoteBehavior
import com.intellij.openapi.actionSystem.remoting.ActionRemoteBehaviorSpecification
import com.intellij.openapi.actionSystem.remoting.ActionWithMergeId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.ComponentManagerEx
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.Key
import com.jetbrains.rd.actions.DynamicActionsIdHolder
import com.jetbrains.rd.actions.toModel
import com.jetbrains.rd.ide.model.ActionConstraintModel
import com.jetbrains.rd.ide.model.ActionIdAndPresentationModel
import com.jetbrains.rd.ide.model.GroupIdAndChildrenModel
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Returns presentations, group children and inline action groups in that order. The cache walk
 * must finish before the async phase, because that phase filters on presentationSet and reads
 * childrenMap.
 */
suspend fun dumpUpdateSessionCaches(
  updateSession: SuspendingUpdateSession,
  session: ClientAppSession,
  converter: BackendActionConverter,
  options: BackendActionConverter.Options,
  targetGroup: ActionGroup?,
): Triple<
    List<ActionIdAndPresentationModel>,
    List<GroupIdAndChildrenModel>,
    List<GroupIdAndChildrenModel>,
  > {
  // Used only as the last fallback for ids, when an action has neither a backend id nor a merge
  // id.
  val dynamicIdsHolder = (session as ComponentManagerEx).getServiceAsync(DynamicActionsIdHolder::class.java)

  // presentationSet holds the ids that already have a presentation, and childrenMap maps a group
  // id to its action for the async update and the target check.
  val presentationSet = HashSet<String>()
  val childrenMap = hashMapOf<String, AnAction>()
  // presentations of actions
  val presentationResult = arrayListOf<ActionIdAndPresentationModel>()
  // children of groups
  val childrenResult = arrayListOf<GroupIdAndChildrenModel>()
  // inline actions taken from presentations
  val inlineActions = arrayListOf<GroupIdAndChildrenModel>()
  // The callback appends to the plain collections above; nothing is returned from it.
  updateSession.visitCaches { action, key, value ->
    visitCacheEntry(
      session = session,
      dynamicIdsHolder = dynamicIdsHolder,
      presentationResult = presentationResult,
      presentationSet = presentationSet,
      inlineActions = inlineActions,
      childrenResult = childrenResult,
      childrenMap = childrenMap,
      converter = converter,
      options = options,
      action = action,
      key = key,
      value = value,
    )
  }

  // coroutineScope waits for every async update, and awaitAll keeps the order of childrenResult
  // when appending. For example, if groups A and B both have children but only A has a cached
  // presentation, only B is updated here.
  coroutineScope {
    childrenResult.filter { rel -> rel.id !in presentationSet }
      .map { rel ->
        async {
          updateChildAsync(childrenMap = childrenMap, rel, updateSession)
        }
      }.awaitAll().toCollection(presentationResult)
  }


  // Runs after the async phase, so presentations produced there count towards the emptiness check.
  targetGroup?.let {
    checkResultForTargetGroup(it, session, presentationResult, childrenResult, childrenMap)
  }
  return Triple(presentationResult, childrenResult, inlineActions)
}

/**
 * Classifies one cache entry by its key and adds it either to the presentation lists or to the
 * children lists, never both.
 */
private fun visitCacheEntry(
  session: ClientAppSession,
  dynamicIdsHolder: DynamicActionsIdHolder,
  presentationResult: ArrayList<ActionIdAndPresentationModel>,
  presentationSet: java.util.HashSet<String>,
  inlineActions: ArrayList<GroupIdAndChildrenModel>,
  childrenResult: ArrayList<GroupIdAndChildrenModel>,
  childrenMap: HashMap<String, AnAction>,
  converter: BackendActionConverter,
  options: BackendActionConverter.Options,
  action: AnAction,
  key: String,
  value: Any,
) {
  // Key mixed into each decryptString call in this function.
  val stringKey = 66758065279503L.toInt()

  // skip
  when (action) {
    is Separator, is EmptyAction, is CompositeIdWrapperGroup -> {
      return
    }
  }
  // FrontendOnly actions return before an id is looked up, so no dynamic id is ever created for
  // them.
  val behavior = (action as? ActionRemoteBehaviorSpecification)?.behavior
  val actionId = when {
    behavior == ActionRemoteBehavior.FrontendOnly -> return
    else -> {
      // The id falls back in three steps: the backend id, then the merge id, then a dynamic id
      // created on demand.
      val id = BackendActionIdProvider.getId(action, session)
      id ?: (action as? ActionWithMergeId)?.mergeId ?: dynamicIdsHolder.getOrCreateId(action)
    }
  }
  // The first branch handles entries whose value is a Presentation, and the second handles entries
  // whose value is a list of children; any other key is ignored.
  val reg = when (key) {
    decryptString(-1388605113, 1388585388, stringKey) -> {
      val presentation = value as Presentation
      val actionModel = presentation.toModel(action)
      presentationResult.add(ActionIdAndPresentationModel(actionId, actionModel))
      presentationSet.add(actionId)
      // Inline actions become a separate group model keyed by the owner's id, with children whose
      // model is null dropped and no ordering.
      val inline = presentation.getClientProperty(ActionUtil.INLINE_ACTIONS)
      if (inline != null) {
        inlineActions.add(
          GroupIdAndChildrenModel(
            actionId,
            inline.mapNotNull { converter.createModel(it, options) },
            emptyList()
          )
        )
      }
      // Returning here keeps presentation entries out of childrenResult and childrenMap.
      return
    }
    decryptString(-1388605114, -1388604057, stringKey) -> {
      val group = action as? DefaultActionGroup
      // Ordering is collected only for DefaultActionGroup; any other group sends an empty ordering
      // list.
      val ordering = group?.let { arrayListOf<ActionConstraintModel?>() }
      val children = (value as List<AnAction>).mapNotNull { child ->
        val act = when {
          (child as? ActionRemoteBehaviorSpecification)?.behavior == ActionRemoteBehavior.FrontendOnly -> null
          else -> converter.createModel(child, options)?.also {
            // constraints are recorded only for children that got a model
            if (group != null && ordering != null) {
              // Keeps ordering parallel to children, one entry per kept child, which may be null.
              // For children [X FrontendOnly, Y, Z with a null model], children is [Y] and
              // ordering is [constraint of Y].
              ordering.add(group.getConstraints(child)?.toModel())
            }
          }
        }
        act
      }
      GroupIdAndChildrenModel(actionId, children, ordering ?: emptyList())
    }
    else -> return
  }
  childrenResult.add(reg)
  // A second children entry for the same id replaces the mapped action, while childrenResult keeps
  // both entries.
  childrenMap[actionId] = action
}

/**
 * Only logs errors; it never changes the results.
 */
private fun checkResultForTargetGroup(
  targetGroup: ActionGroup,
  session: ClientAppSession,
  presentations: List<ActionIdAndPresentationModel>,
  children: List<GroupIdAndChildrenModel>,
  childrenMap: HashMap<String, AnAction>,
) {
  val stringKey = 82288660353591L.toInt()
  // When nothing at all was collected, a single error names the group's class and id, and the
  // per-group check is skipped.
  if (presentations.isEmpty() && children.isEmpty()) {
    val id = (targetGroup as? CompositeIdWrapperGroup)?.id ?: BackendActionIdProvider.getId(targetGroup, session)
    LOG.error(decryptString(-1381936777, -1381954451, stringKey) + targetGroup.javaClass.name +
              decryptString(-1381936778, -1381953797, stringKey) + id)
    return
  }

  // A composite wrapper is checked through each wrapped action, and any other group is checked as
  // itself.
  val targetGroups = (targetGroup as? CompositeIdWrapperGroup)?.actions ?: listOf(targetGroup)
  // Collects the ids of groups that got no children entry. A null id finds nothing in the map,
  // returns null and is dropped, so such groups are not reported.
  val uncachedDefaultActionGroups = targetGroups.asSequence().filterIsInstance<ActionGroup>().mapNotNull {
    val id = BackendActionIdProvider.getId(it, session)
    childrenMap[id]?.let {
      return@mapNotNull null
    }
    id
  }.joinToString(separator = decryptString(-1381936784, 1381939059, stringKey))
  if (uncachedDefaultActionGroups.isNotEmpty()) {
    LOG.error(decryptString(-1381936781, 1381924885, stringKey) + uncachedDefaultActionGroups)
  }
}

// packed string table, unpacked once when the file is loaded
private val encryptedStrings: Array<String?> = run {
  // Each character is XORed with the blob seed XOR unpackKeys[i % 7].
  val unpackKeys = intArrayOf(80, 111, 102, 37, 8, 24, 21)
  val strings = arrayOfNulls<String>(16)
  var count = 0
  // each blob: packed data, length of its first chunk, xor seed; later chunks are prefixed by their length
  for ((packed, firstLength, seed) in listOf(Triple("", 87, 20), Triple("", 26, 63))) {
    var start = 0
    var length = firstLength
    while (true) {
      val chars = packed.substring(start, start + length).toCharArray()
      for (i in chars.indices) {
        chars[i] = (chars[i].code xor (seed xor unpackKeys[i % 7])).toChar()
      }
      // Decoded strings fill the 16 slots in unpack order across both blobs.
      strings[count++] = String(chars).intern()
      start += length
      if (start >= packed.length) break
      // The next chunk's length is the code of the character at the current position, which is
      // then skipped.
      length = packed[start].code
      start++
    }
  }
  strings
}

/**
 * Holds the strings decoded so far, one slot per table entry.
 */
private val decryptedStrings = arrayOfNulls<String>(16)

/**
 * 256 entries, indexed by the low byte of an entry's first character.
 */
private val DECRYPT_SHIFTS = intArrayOf(
  187, 65, 190, 48, 10, 179, 173, 118, 129, 20,
  115, 50, 149, 215, 182, 68, 41, 45, 188, 89,
  164, 196, 184, 104, 209, 165, 219, 114, 178, 245,
  61, 235, 30, 56, 194, 244, 102, 172, 154, 247,
  208, 193, 239, 220, 163, 74, 47, 24, 212, 132,
  29, 70, 69, 181, 13, 214, 36, 15, 25, 150,
  222, 95, 125, 207, 28, 128, 109, 0, 66, 103,
  130, 183, 127, 253, 171, 198, 2, 91, 32, 175,
  145, 100, 119, 152, 205, 87, 8, 141, 54, 233,
  92, 55, 101, 6, 52, 240, 158, 40, 155, 250,
  9, 123, 107, 134, 136, 99, 252, 96, 22, 246,
  4, 210, 37, 120, 151, 227, 85, 88, 58, 169,
  17, 189, 206, 231, 133, 200, 160, 105, 124, 142,
  106, 236, 43, 113, 249, 73, 147, 72, 116, 221,
  230, 146, 223, 121, 14, 63, 143, 238, 33, 225,
  153, 217, 112, 79, 159, 64, 62, 93, 137, 34,
  86, 111, 35, 7, 82, 71, 108, 228, 255, 26,
  218, 59, 167, 27, 90, 38, 162, 197, 192, 12,
  78, 156, 53, 199, 139, 97, 204, 76, 21, 44,
  161, 213, 174, 254, 84, 180, 117, 168, 226, 166,
  232, 11, 77, 248, 148, 80, 186, 202, 94, 195,
  39, 110, 135, 19, 81, 60, 49, 23, 242, 42,
  191, 1, 67, 75, 224, 177, 241, 229, 201, 46,
  122, 251, 57, 216, 176, 126, 83, 144, 5, 3,
  98, 185, 203, 243, 51, 131, 157, 237, 234, 170,
  140, 31, 211, 16, 138, 18,
)

/**
 * Decodes table entry index with two byte keys derived from seed XOR key and a shift looked up
 * from the entry's first character.
 */
private fun decryptString(selector: Int, seed: Int, key: Int): String {
  // Only the low 16 bits are used as the table index.
  val index = (selector xor key xor 0xffffc342.toInt()) and 0xffff
  // A cached result returns without decoding again.
  decryptedStrings[index]?.let { return it }
  val chars = encryptedStrings[index]!!.toCharArray()
  val shift = DECRYPT_SHIFTS[chars[0].code and 0xff]
  val mixed = seed xor key
  // The result wraps into 0..255; for example, a low byte of 10 and a shift of 20 give -10, which
  // becomes 246.
  var evenKey = (mixed and 0xff) - shift
  if (evenKey < 0) evenKey += 256
  var oddKey = ((mixed and 0xffff) ushr 8) - shift
  if (oddKey < 0) oddKey += 256
  // even and odd positions use separate rolling keys
  for (i in chars.indices) {
    if (i % 2 == 0) {
      chars[i] = (chars[i].code xor evenKey).toChar()
      // The byte is rotated right by 3, XORed with the just-decoded character and masked to 8
      // bits, so each key depends on all earlier output at its parity.
      evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[i].code) and 0xff
    }
    else {
      chars[i] = (chars[i].code xor oddKey).toChar()
      oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[i].code) and 0xff
    }
  }
  val result = String(chars).intern()
  // Later calls that yield the same index return this interned string.
  decryptedStrings[index] = result
  return result
}

/**
 * The logger is named after BackendAsyncActionHost, not after this file.
 */
internal val LOG = Logger.getInstance(BackendAsyncActionHost::class.java)

/**
 * The key's name is produced by decryptString when the file loads.
 */
internal val CompositeIdWrapperGroupKey: Key<List<AnAction>> = Key.create(decryptString(532879658, -532879645, 117591376714342L.toInt()))
