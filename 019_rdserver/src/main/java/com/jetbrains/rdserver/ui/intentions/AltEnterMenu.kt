/*
 * Builds a remote popup-menu model for an editor from cached intention actions, then answers the
 * client's execute, preview and submenu-expand requests against that model. Each converted item
 * gets a fresh integer id from a shared counter, and that id is recorded in the instance maps.
 * Later requests arrive carrying only those ids and are resolved through the maps, so conversion
 * must happen before any request. Submenus are built only when the client asks to expand an item.
 * Execute and preview both re-check lifetime, project, editor and dumb-mode usability before
 * reading PSI with committed documents.
 */
package com.jetbrains.rdserver.ui.intentions

import com.intellij.codeInsight.hint.HintManager
import com.intellij.codeInsight.intention.CustomizableIntentionAction
import com.intellij.codeInsight.intention.IntentionAction
import com.intellij.codeInsight.intention.IntentionActionDelegate
import com.intellij.codeInsight.intention.PriorityAction
import com.intellij.codeInsight.intention.impl.CachedIntentions
import com.intellij.codeInsight.intention.impl.IntentionActionWithTextCaching
import com.intellij.codeInsight.intention.impl.ShowIntentionActionsHandler
import com.intellij.codeInsight.intention.impl.preview.IntentionPreviewComputable
import com.intellij.codeInspection.actions.RunInspectionIntention
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.application.ReadConstraint
import com.intellij.openapi.application.constrainedReadAction
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.progress.Cancellation
import com.intellij.openapi.project.DumbService
import com.intellij.openapi.rd.util.setSuspendPreserveClientId
import com.intellij.openapi.util.Iconable
import com.intellij.psi.util.PsiUtilBase
import com.jetbrains.ide.model.popups.RdCustomizableIntentionActionProperties
import com.jetbrains.ide.model.popups.RdDefaultPopupWindowContext
import com.jetbrains.ide.model.popups.RdIntentionPreviewInfo
import com.jetbrains.ide.model.popups.RdPopupMenuItemKind
import com.jetbrains.ide.model.popups.RdPopupMenuItemPriority
import com.jetbrains.ide.model.popups.RdPopupMenuModel
import com.jetbrains.ide.model.popups.RdPopupMenuModelItem
import com.jetbrains.ide.model.popups.RdPopupMenuModelItems
import com.jetbrains.ide.model.popups.RdPopupSubmenuModel
import com.jetbrains.rd.ui.icons.toModel
import com.jetbrains.rd.ui.util.getStringPresentation
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rd.util.reactive.viewNotNull
import com.jetbrains.rdserver.toRichAttributedText
import com.jetbrains.rdserver.ui.feelLuckUi.BackendFeelLuckyUiHelper
import java.util.concurrent.atomic.AtomicInteger
import javax.swing.Icon

/**
 * One instance backs one menu. Its maps only grow: entries are added on every conversion,
 * including each submenu expansion, and are never removed here, so an id stays resolvable for as
 * long as the instance lives.
 */
class AltEnterMenu(private val session: ClientProjectSession, private val editor: Editor) {
    /**
     * Filled only by the CachedIntentions-based convertItem, so it holds top-level entries that
     * carry fixOffset and optionActions. Child items built from plain IntentionAction lists are
     * absent, so an expand request naming a child id finds nothing.
     */
    private val itemsById: MutableMap<Int, IntentionActionWithTextCaching> = linkedMapOf()
    /**
     * Filled for items at every depth, and the only lookup used by executeItem and previewItem.
     */
    private val actionsById: MutableMap<Int, IntentionAction> = linkedMapOf()

    /**
     * Order matters here: items are converted first, so their ids exist before the execute,
     * preview and expand handlers can receive them. isPrepared is set last, after everything is
     * wired.
     */
    fun createModel(
        lifetime: Lifetime,
        cachedIntentions: CachedIntentions,
    ): RdPopupMenuModel {
        val model = RdPopupMenuModel(emptyList(), RdDefaultPopupWindowContext(), null, true, true)

        // Conversion fills itemsById and actionsById as a side effect. Both visible offsets start
        // at 0.
        model.items.set(RdPopupMenuModelItems(convertItems(cachedIntentions, session), 0, 0))

        // The top-level model gets both execute and preview handlers, and each resolves the
        // incoming id through actionsById.
        model.executeItem.setSuspendPreserveClientId { itemLifetime, id -> executeItem(itemLifetime, id) }
        model.previewItem.setSuspendPreserveClientId { itemLifetime, id -> previewItem(itemLifetime, id) }

        // The handler stays registered while the given lifetime is alive. Each request names the
        // id of the item to expand.
        model.expandSubmenu.viewNotNull(lifetime) { _, request ->
            val item = itemsById[request.expandedItem]
            // An unknown id, such as a nested child's id, is only logged at debug level, and
            // request.submenu is left unset.
            if (item == null) {
                LOG.debug(decryptString(-1656462660 - -10908, 1656462660 - 28843, 94217041134593L.toInt()) + request.expandedItem)
                return@viewNotNull
            }

            LOG.debug(decryptString(-1656462660 - -10890, 1656462660 - 16082, 94217041134593L.toInt()) + request.expandedItem)
            val submenu = RdPopupSubmenuModel(null, true, true)
            // The option actions are converted again on every expansion, so expanding the same
            // item twice mints new ids and adds new map entries each time.
            submenu.items.set(RdPopupMenuModelItems(convertItems(item.optionActions, session), 0, 0))
            // Submenus wire only executeItem; no preview handler is set for them.
            submenu.executeItem.setSuspendPreserveClientId { itemLifetime, id -> executeItem(itemLifetime, id) }

            // Marked prepared only after its items and handler exist, and before it is handed back
            // through the request.
            submenu.isPrepared.set(true)
            request.submenu.set(submenu)
        }

        model.isPrepared.set(true)

        return model
    }

    /**
     * Returns true when there is nothing to do: the id is unknown, the lifetime is dead, or the
     * project or editor is disposed. Returns false when the action cannot run now, because it is
     * unusable in dumb mode or the editor has no PSI file. Otherwise it returns the helper's
     * result.
     */
    private suspend fun executeItem(lifetime: Lifetime, id: Int): Boolean {
        val action = actionsById[id]
        if (action == null) return true

        // Hints are hidden before the checks, so they disappear even when one of the checks
        // returns early.
        HintManager.getInstance().hideAllHints()

        if (lifetime.isNotAlive) return true
        if (session.project.isDisposed) return true
        if (editor.isDisposed) return true
        if (!DumbService.getInstance(session.project).isUsableInCurrentContext(action)) return false

        // Waiting for committed documents means the PSI file looked up matches the editor text the
        // action will act on.
        val psiFile = constrainedReadAction(ReadConstraint.withDocumentsCommitted(session.project)) {
            PsiUtilBase.getPsiFileInEditor(editor, session.project)
        } ?: return false

        // The invocation runs inside a marker built from the action itself.
        return BackendFeelLuckyUiHelper.getInstance(session.appSession).executeWithUiInteractionMarker(
            IntentionActionFeelLuckyUiMarker.createToken(action)) {
            // Once invocation starts, cancellation cannot interrupt it partway through.
            Cancellation.withNonCancelableSection().use {
                ShowIntentionActionsHandler.chooseActionAndInvoke(psiFile, editor, action, action.text)
            }
        }
    }

    /**
     * Returns null on any failed check, including an unknown id. Otherwise it computes the preview
     * inside one read action with committed documents.
     */
    private suspend fun previewItem(lifetime: Lifetime, id: Int): RdIntentionPreviewInfo? {
        val action = actionsById[id]
        if (action == null) return null

        HintManager.getInstance().hideAllHints()

        if (lifetime.isNotAlive) return null
        if (session.project.isDisposed) return null
        if (editor.isDisposed) return null
        if (!DumbService.getInstance(session.project).isUsableInCurrentContext(action)) return null

        return constrainedReadAction(ReadConstraint.withDocumentsCommitted(session.project)) {
            val psiFile = PsiUtilBase.getPsiFileInEditor(editor, session.project)
            // Returning null from the lambda makes the whole method return null.
            if (psiFile == null) return@constrainedReadAction null

            // Only top-level items are found in itemsById, so child and submenu ids fall back to
            // -1. For example, an option-action child always previews with fixOffset -1.
            val fixOffset = itemsById[id]?.fixOffset ?: -1

            val info = IntentionPreviewComputable(session.project, action, psiFile, editor, fixOffset).call()
            // The conversion can yield null. The trace then records the info's class name followed
            // by its value, and null is still returned to the client.
            val previewInfo = info.toRd()
            if (previewInfo == null && LOG.isTraceEnabled) {
                LOG.trace(decryptString(1776653850 + (-14036).toChar().code, -1776653850 + -(-16888).toChar().code, 49866346993182L.toInt()) +
                          info.javaClass.simpleName +
                          decryptString(1776653850 + (-14037).toChar().code, -1776653850 + -(-7854).toChar().code, 49866346993182L.toInt()) +
                          info)
            }
            previewInfo
        }
    }

    /**
     * Unsupported actions are dropped first, and the remaining ones keep the order of allActions.
     * Each item takes its icon and kind from the same CachedIntentions.
     */
    private fun convertItems(
        cachedIntentions: CachedIntentions,
        session: ClientProjectSession
    ): List<RdPopupMenuModelItem> {
        val allActions = cachedIntentions.allActions.filter { isSupported(it.action, session) }
        return allActions.map { convertItem(it, cachedIntentions.getIcon(it), getKind(cachedIntentions, it), session) }
    }

    /**
     * The first group that contains the action wins. For example, an action present in both
     * errorFixes and intentions is reported as ErrorFix. An action in none of the groups becomes
     * Other.
     */
    private fun getKind(cachedIntentions: CachedIntentions, action: IntentionActionWithTextCaching): RdPopupMenuItemKind =
        when (action) {
            in cachedIntentions.errorFixes -> RdPopupMenuItemKind.ErrorFix
            in cachedIntentions.inspectionFixes -> RdPopupMenuItemKind.InspectionFix
            in cachedIntentions.intentions -> RdPopupMenuItemKind.Intention
            in cachedIntentions.gutters -> RdPopupMenuItemKind.Gutter
            in cachedIntentions.notifications -> RdPopupMenuItemKind.Notification
            else -> RdPopupMenuItemKind.Other
        }

    /**
     * Delegates are unwrapped first, so a wrapped PriorityAction still reports its priority. Any
     * other action gets null, meaning no priority is sent.
     */
    private fun getPriority(intention: IntentionAction): RdPopupMenuItemPriority? =
        when (val action = IntentionActionDelegate.unwrap(intention)) {
            is PriorityAction ->
                when (action.priority) {
                    PriorityAction.Priority.TOP -> RdPopupMenuItemPriority.TOP
                    PriorityAction.Priority.HIGH -> RdPopupMenuItemPriority.HIGH
                    PriorityAction.Priority.NORMAL -> RdPopupMenuItemPriority.NORMAL
                    PriorityAction.Priority.LOW -> RdPopupMenuItemPriority.LOW
                    PriorityAction.Priority.BOTTOM -> RdPopupMenuItemPriority.BOTTOM
                }

            else -> null
        }

    private fun convertItem(
        item: IntentionActionWithTextCaching,
        icon: Icon?,
        kind: RdPopupMenuItemKind,
        session: ClientProjectSession
    ): RdPopupMenuModelItem {
        // The counter is in the companion object, so ids are unique across every menu instance,
        // not just this one. The first id issued is 1.
        val itemId = idCounter.incrementAndGet()

        itemsById[itemId] = item
        actionsById[itemId] = item.action

        return doConvertItem(item.action, itemId, icon, item.optionActions, kind, session)
    }

    /**
     * Only intentions that are also AnActions can have a registered id. ActionManager returns null
     * for one that is not registered.
     */
    private fun tryGetActionId(intention: IntentionAction): String? {
        if (intention is AnAction) {
            return ActionManager.getInstance().getId(intention)
        }
        return null
    }

    /**
     * Controller sessions keep every action. Other sessions drop RunInspectionIntention.
     */
    private fun isSupported(action: IntentionAction, projectSession: ClientProjectSession): Boolean {
        if (projectSession.isController) {
            return true
        }
        return when (action) {
            is RunInspectionIntention -> false
            else -> true
        }
    }

    /**
     * Used for option actions, which are converted with empty children. Because of this, a tree
     * built from CachedIntentions is at most two levels deep.
     */
    private fun convertItems(intentions: List<IntentionAction>, session: ClientProjectSession): List<RdPopupMenuModelItem> =
        intentions.filter { isSupported(it, session) }
            .map { convertItem(it, emptyList(), session) }

    private fun convertItem(
        intention: IntentionAction,
        children: List<IntentionAction>,
        session: ClientProjectSession
    ): RdPopupMenuModelItem {
        // The icon comes only from Iconable, requested with flags 0. Every other action gets no
        // icon.
        val icon = (intention as? Iconable)?.getIcon(0)

        val itemId = idCounter.incrementAndGet()

        // Only actionsById is filled here, which is why these items cannot be expanded and preview
        // with fixOffset -1.
        actionsById[itemId] = intention

        return doConvertItem(intention, itemId, icon, children, RdPopupMenuItemKind.Other, session)
    }

    /**
     * Children are converted inline here as well as on expand, so each child id is registered once
     * at build time and again, with a new id, on every expansion. The children flag is true
     * exactly when children is non-empty. Only the first string form of a shortcut is sent.
     * Customizable actions also send their icon, selectable, submenu and tooltip settings.
     */
    private fun doConvertItem(
        intention: IntentionAction,
        itemId: Int,
        icon: Icon?,
        children: List<IntentionAction>,
        kind: RdPopupMenuItemKind,
        session: ClientProjectSession
    ): RdPopupMenuModelItem =
        RdPopupMenuModelItem(
            itemId,
            icon?.toModel(),
            null,
            intention.text.toRichAttributedText(),
            IntentionActionWithTextCaching.getShortcutSet(intention)
                ?.let { shortcut -> getStringPresentation(shortcut)?.firstOrNull()?.toRichAttributedText() },
            tryGetActionId(intention),
            null,
            null,
            false,
            true,
            children.isNotEmpty(),
            false,
            convertItems(children, session),
            kind,
            getPriority(intention),
            when (intention) {
                is CustomizableIntentionAction -> RdCustomizableIntentionActionProperties(
                    intention.isShowIcon,
                    intention.isSelectable,
                    intention.isShowSubmenu,
                    intention.tooltipText
                )

                else -> null
            }
        )

    companion object {
        private val LOG = logger<AltEnterMenu>()
        // Shared by all instances and thread-safe, so several menus can mint ids at the same time
        // without collisions.
        private val idCounter = AtomicInteger()

        // Holds the still-encoded text per slot; decryptString reads from it.
        private val encryptedStrings: Array<String?>
        // A per-slot cache of decoded strings, starting all null.
        private val decryptedStrings: Array<String?>

        // Message strings are kept encrypted and decoded on first use.
        init {
            val decoded = arrayOfNulls<String>(19)
            var count = 0
            var data = ""
            var dataLength = data.length
            var chunkLength = 7
            var pos = -1
            var segmentKey = 56
            var lastSegment = false
            while (true) {
                pos++
                val chars = data.substring(pos, pos + chunkLength).toCharArray()
                var j = 0
                do {
                    val mask = when (j % 7) {
                        0 -> 117
                        1 -> 36
                        2 -> 45
                        3 -> 20
                        4 -> 96
                        5 -> 74
                        else -> 77
                    }
                    chars[j] = (chars[j].code xor (segmentKey xor mask)).toChar()
                    j++
                } while (j < chars.size)
                decoded[count++] = String(chars).intern()
                pos += chunkLength
                if (pos < dataLength) {
                    chunkLength = data[pos].code
                    continue
                }
                if (lastSegment) break
                data = ""
                dataLength = data.length
                chunkLength = 31
                pos = -1
                segmentKey = 18
                lastSegment = true
            }
            encryptedStrings = decoded
            decryptedStrings = arrayOfNulls(19)
        }

        // The slot is index xor salt xor 0x4949, masked to 16 bits. A slot is decoded only on its
        // first request, and the interned result is cached, so later calls with the same slot
        // return the same instance without decoding again.
        private fun decryptString(index: Int, key: Int, salt: Int): String {
            val slot = (index xor salt xor 0x4949) and 0xffff
            if (decryptedStrings[slot] == null) {
                val chars = encryptedStrings[slot]!!.toCharArray()
                // The table value is chosen by the low byte of the first encoded character. It is
                // then subtracted from both starting keys below.
                val shift = when (chars[0].code and 0xff) {
                    0 -> 119; 1 -> 131; 2 -> 215; 3 -> 176; 4 -> 236; 5 -> 35; 6 -> 132; 7 -> 58
                    8 -> 13; 9 -> 238; 10 -> 3; 11 -> 84; 12 -> 93; 13 -> 198; 14 -> 23; 15 -> 90
                    16 -> 193; 17 -> 105; 18 -> 49; 19 -> 211; 20 -> 136; 21 -> 118; 22 -> 95; 23 -> 39
                    24 -> 213; 25 -> 168; 26 -> 57; 27 -> 4; 28 -> 78; 29 -> 87; 30 -> 101; 31 -> 94
                    32 -> 80; 33 -> 250; 34 -> 63; 35 -> 109; 36 -> 199; 37 -> 208; 38 -> 7; 39 -> 179
                    40 -> 122; 41 -> 52; 42 -> 139; 43 -> 183; 44 -> 98; 45 -> 200; 46 -> 223; 47 -> 96
                    48 -> 189; 49 -> 157; 50 -> 6; 51 -> 230; 52 -> 10; 53 -> 37; 54 -> 104; 55 -> 143
                    56 -> 46; 57 -> 130; 58 -> 55; 59 -> 161; 60 -> 65; 61 -> 54; 62 -> 82; 63 -> 207
                    64 -> 166; 65 -> 135; 66 -> 156; 67 -> 81; 68 -> 24; 69 -> 113; 70 -> 1; 71 -> 53
                    72 -> 27; 73 -> 195; 74 -> 190; 75 -> 5; 76 -> 86; 77 -> 128; 78 -> 73; 79 -> 44
                    80 -> 77; 81 -> 107; 82 -> 231; 83 -> 184; 84 -> 149; 85 -> 237; 86 -> 85; 87 -> 150
                    88 -> 79; 89 -> 11; 90 -> 197; 91 -> 68; 92 -> 41; 93 -> 171; 94 -> 154; 95 -> 125
                    96 -> 240; 97 -> 51; 98 -> 69; 99 -> 0; 100 -> 120; 101 -> 48; 102 -> 220; 103 -> 255
                    104 -> 47; 105 -> 75; 106 -> 203; 107 -> 33; 108 -> 126; 109 -> 29; 110 -> 227; 111 -> 170
                    112 -> 112; 113 -> 244; 114 -> 148; 115 -> 26; 116 -> 210; 117 -> 214; 118 -> 177; 119 -> 151
                    120 -> 232; 121 -> 50; 122 -> 103; 123 -> 72; 124 -> 155; 125 -> 92; 126 -> 106; 127 -> 43
                    128 -> 163; 129 -> 209; 130 -> 242; 131 -> 158; 132 -> 12; 133 -> 234; 134 -> 142; 135 -> 247
                    136 -> 124; 137 -> 38; 138 -> 140; 139 -> 241; 140 -> 66; 141 -> 221; 142 -> 252; 143 -> 28
                    144 -> 217; 145 -> 191; 146 -> 89; 147 -> 100; 148 -> 194; 149 -> 42; 150 -> 146; 151 -> 36
                    152 -> 99; 153 -> 56; 154 -> 141; 155 -> 88; 156 -> 117; 157 -> 74; 158 -> 2; 159 -> 67
                    160 -> 91; 161 -> 160; 162 -> 253; 163 -> 115; 164 -> 218; 165 -> 62; 166 -> 145; 167 -> 228
                    168 -> 121; 169 -> 16; 170 -> 165; 171 -> 205; 172 -> 251; 173 -> 187; 174 -> 83; 175 -> 246
                    176 -> 188; 177 -> 196; 178 -> 222; 179 -> 123; 180 -> 64; 181 -> 216; 182 -> 45; 183 -> 182
                    184 -> 181; 185 -> 249; 186 -> 173; 187 -> 212; 188 -> 71; 189 -> 116; 190 -> 34; 191 -> 60
                    192 -> 174; 193 -> 248; 194 -> 219; 195 -> 178; 196 -> 192; 197 -> 245; 198 -> 133; 199 -> 153
                    200 -> 18; 201 -> 59; 202 -> 127; 203 -> 226; 204 -> 76; 205 -> 185; 206 -> 137; 207 -> 186
                    208 -> 201; 209 -> 17; 210 -> 224; 211 -> 22; 212 -> 40; 213 -> 8; 214 -> 235; 215 -> 206
                    216 -> 61; 217 -> 108; 218 -> 172; 219 -> 152; 220 -> 111; 221 -> 102; 222 -> 180; 223 -> 159
                    224 -> 110; 225 -> 138; 226 -> 202; 227 -> 21; 228 -> 134; 229 -> 70; 230 -> 243; 231 -> 233
                    232 -> 30; 233 -> 25; 234 -> 31; 235 -> 114; 236 -> 20; 237 -> 169; 238 -> 19; 239 -> 162
                    240 -> 239; 241 -> 204; 242 -> 129; 243 -> 167; 244 -> 164; 245 -> 14; 246 -> 97; 247 -> 225
                    248 -> 32; 249 -> 144; 250 -> 229; 251 -> 15; 252 -> 9; 253 -> 175; 254 -> 254
                    else -> 147
                }
                // The low byte of key xor salt seeds the key for even positions, and bits 8 to 15
                // seed the key for odd positions.
                val mixed = key xor salt
                var evenKey = (mixed and 0xff) - shift
                // Wraps the difference back into the range 0..255. For example, a low byte of 10
                // with a shift of 35 gives -25, which becomes 231.
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixed and 0xffff) ushr 8) - shift
                if (oddKey < 0) {
                    oddKey += 256
                }
                // Even and odd positions use separate running keys. Each key is updated after
                // every character of its own parity.
                for (i in chars.indices) {
                    if (i % 2 == 0) {
                        chars[i] = (chars[i].code xor evenKey).toChar()
                        // This rotates the 8-bit key right by 3 and then xors in the just-decoded
                        // character. For example, a key of 1 becomes 32 before the xor. Each key
                        // therefore depends on all earlier decoded characters of the same parity.
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                    } else {
                        chars[i] = (chars[i].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                    }
                }
                // The decoded text is stored only after the whole loop finishes, so the cache
                // never holds a partly decoded string.
                decryptedStrings[slot] = String(chars).intern()
            }
            return decryptedStrings[slot]!!
        }
    }
}
