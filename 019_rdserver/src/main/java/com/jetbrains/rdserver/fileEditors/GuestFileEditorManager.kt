/*
 * Keeps the file editors that one client session has open on the backend, as a list of editor
 * composites held apart from the project's shared editor manager. Opening a file checks
 * visibility, size and available providers, then on the EDT either reuses a composite or builds
 * one from the providers an extension accepts, binds it to the backend host and asks the client to
 * show it. Selection is a single current composite; changes go through changeSelection, which
 * defers its work to the shared manager's publisher and fires selection events there. Closing and
 * disposal remove and dispose composites between before-close and after-close events on the
 * project message bus. Log text comes from encoded tables that are decoded lazily by index.
 */
package com.jetbrains.rdserver.fileEditors

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.readAction
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.command.CommandProcessor
import com.intellij.openapi.components.ComponentManagerEx
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.getOrLogException
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.fileEditor.ClientFileEditorManager
import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.fileEditor.FileEditorComposite
import com.intellij.openapi.fileEditor.FileEditorManager
import com.intellij.openapi.fileEditor.FileEditorManagerEvent
import com.intellij.openapi.fileEditor.FileEditorManagerKeys
import com.intellij.openapi.fileEditor.FileEditorManagerListener
import com.intellij.openapi.fileEditor.FileEditorProvider
import com.intellij.openapi.fileEditor.FileOpenedSyncListener
import com.intellij.openapi.fileEditor.TextEditor
import com.intellij.openapi.fileEditor.ex.FileEditorManagerEx
import com.intellij.openapi.fileEditor.ex.FileEditorProviderManager
import com.intellij.openapi.fileEditor.ex.FileEditorWithProvider
import com.intellij.openapi.fileEditor.ex.IdeDocumentHistory
import com.intellij.openapi.fileEditor.impl.EditorComposite
import com.intellij.openapi.fileEditor.impl.EditorCompositeModel
import com.intellij.openapi.fileEditor.impl.FileEditorOpenOptions
import com.intellij.openapi.fileEditor.impl.IdeDocumentHistoryImpl
import com.intellij.openapi.fileEditor.impl.PrecomputedFlow
import com.intellij.openapi.project.DumbService
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.openapi.vfs.isTooLarge
import com.intellij.platform.util.coroutines.childScope
import com.intellij.util.concurrency.ThreadingAssertions
import com.intellij.util.concurrency.annotations.RequiresEdt
import com.intellij.util.ui.UIUtil
import com.jetbrains.codeWithMe.model.RdEditorAreaFocusLocation
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rdserver.SplitBackendBundle
import com.jetbrains.rdserver.permissions.ClientPermissionManager
import com.jetbrains.rdserver.ui.BackendUserFocusHost
import com.jetbrains.rdserver.vfs.bind
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

/**
 * Registered as the session's ClientFileEditorManager service and reached through getInstance; it
 * answers the per-client editor queries from its own composite list while borrowing the shared
 * FileEditorManagerEx as the source of events.
 */
class GuestFileEditorManager(
  private val session: ClientProjectSession
) :
  LifetimedService(),
  ClientFileEditorManager {
  /**
   * Holds the logger, the session lookup and the lazy string tables with their decoders.
   */
  companion object {
    // Encoded string tables; entries are decoded on first use
    private val encodedCompanionStrings: Array<String?> = arrayOfNulls<String>(3).also {
      decodeCompanionSegment("", 7, 45, it, 0)
    }
    /**
     * Cache parallel to encodedCompanionStrings: a null slot means the entry has not been decoded
     * yet, and decodeCompanionString fills it on first request.
     */
    private val companionStrings = arrayOfNulls<String>(3)

    /**
     * The second call starts at the index the first one returns, so the two segments fill one
     * contiguous table of 49 slots.
     */
    private val encodedStrings: Array<String?> = arrayOfNulls<String>(49).also {
      val next = decodeSegment("", 7, 107, it, 0)
      decodeSegment("", 6, 122, it, next)
    }
    /**
     * Cache parallel to encodedStrings, filled slot by slot by decodeString.
     */
    private val strings = arrayOfNulls<String>(49)

    private val LOG = logger<GuestFileEditorManager>()

    /**
     * Fails through error() with the session appended when no ClientFileEditorManager service
     * exists; the unchecked cast throws ClassCastException if another implementation is
     * registered.
     */
    fun getInstance(session: ClientProjectSession): GuestFileEditorManager {
      // toInt keeps only the low 32 bits of the long literal; the result is passed as the key
      // argument of the decode call.
      val key = 62000707741699L.toInt()
      val service = session.getService(ClientFileEditorManager::class.java)
                    ?: error(decodeCompanionString(-1440066090 - 61733, 1440197160 - 52195, key) + session)
      return service as GuestFileEditorManager
    }

    // Splits a segment into length-prefixed entries and unmasks each of them
    private fun decodeSegment(blob: String, firstLength: Int, key: Int, target: Array<String?>, offset: Int): Int {
      var index = offset
      var start = 0
      var length = firstLength
      while (true) {
        // A length that runs past the end of the blob makes substring throw
        // StringIndexOutOfBoundsException.
        val chars = blob.substring(start, start + length).toCharArray()
        var position = 0
        // do-while runs its body before testing, so a zero-length entry would read chars[0] and
        // throw.
        do {
          // The mask repeats every 7 positions; each char is XORed with key xor mask, and since
          // XOR undoes itself the same step produces the encoded form.
          val mask = when (position % 7) {
            0 -> 6; 1 -> 105; 2 -> 56; 3 -> 29; 4 -> 87; 5 -> 66
            else -> 98
          }
          chars[position] = (chars[position].code xor (key xor mask)).toChar()
          position++
        } while (position < chars.size)
        // Interning makes equal decoded entries share one String instance.
        target[index++] = String(chars).intern()
        start += length
        // Returns the next free slot so a following segment call can continue filling the same
        // array.
        if (start >= blob.length) return index
        // The char that follows an entry gives the next entry's length as its code value, so a
        // length can be as large as 65535.
        length = blob[start].code
        start++
      }
    }

    /**
     * Works like decodeSegment, but with its own 7-step mask cycle; it is called only to fill
     * encodedCompanionStrings.
     */
    private fun decodeCompanionSegment(blob: String, firstLength: Int, key: Int, target: Array<String?>, offset: Int): Int {
      var index = offset
      var start = 0
      var length = firstLength
      while (true) {
        val chars = blob.substring(start, start + length).toCharArray()
        var position = 0
        do {
          val mask = when (position % 7) {
            0 -> 60; 1 -> 25; 2 -> 73; 3 -> 79; 4 -> 72; 5 -> 24
            else -> 55
          }
          chars[position] = (chars[position].code xor (key xor mask)).toChar()
          position++
        } while (position < chars.size)
        target[index++] = String(chars).intern()
        start += length
        if (start >= blob.length) return index
        length = blob[start].code
        start++
      }
    }

    /**
     * Recovers a table index from indexPart and key, decodes that entry once, caches it in strings
     * and returns the cached value on later calls.
     */
    private fun decodeString(indexPart: Int, seedPart: Int, key: Int): String {
      // Masking to 16 bits keeps the index non-negative, but it still has to be below 49;
      // otherwise the array access throws, and an unfilled encoded slot fails at the !! below.
      val index = (indexPart xor key xor 0xd2b6) and 0xffff
      if (strings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        // The low byte of the entry's first char selects the shift; values 0 through 254 are
        // listed and the else branch covers 255, the only remaining value after the mask.
        val shift = when (chars[0].code and 0xff) {
          0 -> 162; 1 -> 56; 2 -> 224; 3 -> 157; 4 -> 120; 5 -> 247; 6 -> 57; 7 -> 108; 8 -> 91; 9 -> 1
          10 -> 132; 11 -> 207; 12 -> 62; 13 -> 249; 14 -> 125; 15 -> 45; 16 -> 227; 17 -> 119; 18 -> 92; 19 -> 60
          20 -> 196; 21 -> 175; 22 -> 174; 23 -> 38; 24 -> 194; 25 -> 184; 26 -> 216; 27 -> 37; 28 -> 155; 29 -> 111
          30 -> 169; 31 -> 240; 32 -> 97; 33 -> 126; 34 -> 145; 35 -> 26; 36 -> 218; 37 -> 138; 38 -> 205; 39 -> 195
          40 -> 44; 41 -> 100; 42 -> 236; 43 -> 10; 44 -> 77; 45 -> 252; 46 -> 96; 47 -> 33; 48 -> 11; 49 -> 142
          50 -> 94; 51 -> 246; 52 -> 149; 53 -> 116; 54 -> 213; 55 -> 241; 56 -> 122; 57 -> 161; 58 -> 152; 59 -> 93
          60 -> 244; 61 -> 5; 62 -> 233; 63 -> 109; 64 -> 2; 65 -> 191; 66 -> 210; 67 -> 95; 68 -> 245; 69 -> 41
          70 -> 32; 71 -> 201; 72 -> 82; 73 -> 251; 74 -> 139; 75 -> 136; 76 -> 163; 77 -> 28; 78 -> 179; 79 -> 129
          80 -> 135; 81 -> 127; 82 -> 151; 83 -> 193; 84 -> 154; 85 -> 165; 86 -> 208; 87 -> 190; 88 -> 159; 89 -> 90
          90 -> 99; 91 -> 168; 92 -> 6; 93 -> 202; 94 -> 39; 95 -> 182; 96 -> 104; 97 -> 186; 98 -> 234; 99 -> 130
          100 -> 220; 101 -> 128; 102 -> 81; 103 -> 43; 104 -> 3; 105 -> 198; 106 -> 25; 107 -> 21; 108 -> 105; 109 -> 16
          110 -> 121; 111 -> 171; 112 -> 133; 113 -> 69; 114 -> 71; 115 -> 34; 116 -> 42; 117 -> 222; 118 -> 206; 119 -> 89
          120 -> 248; 121 -> 188; 122 -> 173; 123 -> 48; 124 -> 143; 125 -> 85; 126 -> 23; 127 -> 113; 128 -> 211; 129 -> 170
          130 -> 226; 131 -> 197; 132 -> 70; 133 -> 17; 134 -> 110; 135 -> 212; 136 -> 219; 137 -> 203; 138 -> 53; 139 -> 49
          140 -> 75; 141 -> 47; 142 -> 242; 143 -> 61; 144 -> 185; 145 -> 217; 146 -> 114; 147 -> 123; 148 -> 30; 149 -> 232
          150 -> 253; 151 -> 117; 152 -> 107; 153 -> 166; 154 -> 229; 155 -> 237; 156 -> 64; 157 -> 181; 158 -> 52; 159 -> 239
          160 -> 87; 161 -> 66; 162 -> 192; 163 -> 31; 164 -> 46; 165 -> 172; 166 -> 238; 167 -> 209; 168 -> 58; 169 -> 83
          170 -> 7; 171 -> 223; 172 -> 177; 173 -> 73; 174 -> 137; 175 -> 22; 176 -> 59; 177 -> 20; 178 -> 0; 179 -> 230
          180 -> 19; 181 -> 86; 182 -> 36; 183 -> 255; 184 -> 183; 185 -> 65; 186 -> 18; 187 -> 98; 188 -> 187; 189 -> 76
          190 -> 199; 191 -> 221; 192 -> 102; 193 -> 178; 194 -> 88; 195 -> 101; 196 -> 147; 197 -> 228; 198 -> 40; 199 -> 55
          200 -> 144; 201 -> 118; 202 -> 150; 203 -> 160; 204 -> 189; 205 -> 54; 206 -> 24; 207 -> 50; 208 -> 214; 209 -> 67
          210 -> 243; 211 -> 14; 212 -> 51; 213 -> 204; 214 -> 35; 215 -> 141; 216 -> 29; 217 -> 4; 218 -> 84; 219 -> 74
          220 -> 131; 221 -> 124; 222 -> 215; 223 -> 12; 224 -> 103; 225 -> 158; 226 -> 79; 227 -> 68; 228 -> 254; 229 -> 231
          230 -> 15; 231 -> 180; 232 -> 115; 233 -> 140; 234 -> 8; 235 -> 250; 236 -> 148; 237 -> 112; 238 -> 167; 239 -> 13
          240 -> 164; 241 -> 225; 242 -> 235; 243 -> 80; 244 -> 106; 245 -> 27; 246 -> 9; 247 -> 153; 248 -> 72; 249 -> 134
          250 -> 63; 251 -> 200; 252 -> 146; 253 -> 156; 254 -> 78
          else -> 176
        }
        // The whole array, first char included, is unmasked with seedPart xor key as the seed.
        strings[index] = unmask(chars, seedPart xor key, shift)
      }
      return strings[index]!!
    }

    /**
     * Mirrors decodeString for the three companion entries, with its own index constant and shift
     * table.
     */
    private fun decodeCompanionString(indexPart: Int, seedPart: Int, key: Int): String {
      val index = (indexPart xor key xor 0x4cb3) and 0xffff
      if (companionStrings[index] == null) {
        val chars = encodedCompanionStrings[index]!!.toCharArray()
        val shift = when (chars[0].code and 0xff) {
          0 -> 191; 1 -> 22; 2 -> 232; 3 -> 144; 4 -> 96; 5 -> 18; 6 -> 62; 7 -> 108; 8 -> 66; 9 -> 35
          10 -> 54; 11 -> 0; 12 -> 154; 13 -> 182; 14 -> 69; 15 -> 40; 16 -> 139; 17 -> 151; 18 -> 84; 19 -> 95
          20 -> 248; 21 -> 142; 22 -> 93; 23 -> 129; 24 -> 106; 25 -> 41; 26 -> 45; 27 -> 171; 28 -> 204; 29 -> 92
          30 -> 64; 31 -> 172; 32 -> 14; 33 -> 2; 34 -> 180; 35 -> 13; 36 -> 177; 37 -> 56; 38 -> 46; 39 -> 101
          40 -> 178; 41 -> 229; 42 -> 145; 43 -> 203; 44 -> 105; 45 -> 37; 46 -> 186; 47 -> 87; 48 -> 16; 49 -> 173
          50 -> 126; 51 -> 197; 52 -> 241; 53 -> 50; 54 -> 226; 55 -> 165; 56 -> 36; 57 -> 202; 58 -> 201; 59 -> 82
          60 -> 217; 61 -> 189; 62 -> 24; 63 -> 238; 64 -> 159; 65 -> 247; 66 -> 109; 67 -> 61; 68 -> 227; 69 -> 179
          70 -> 19; 71 -> 135; 72 -> 47; 73 -> 254; 74 -> 68; 75 -> 146; 76 -> 11; 77 -> 122; 78 -> 115; 79 -> 9
          80 -> 164; 81 -> 244; 82 -> 187; 83 -> 140; 84 -> 157; 85 -> 225; 86 -> 155; 87 -> 124; 88 -> 57; 89 -> 79
          90 -> 83; 91 -> 167; 92 -> 7; 93 -> 34; 94 -> 127; 95 -> 205; 96 -> 104; 97 -> 8; 98 -> 193; 99 -> 72
          100 -> 20; 101 -> 39; 102 -> 78; 103 -> 170; 104 -> 253; 105 -> 31; 106 -> 147; 107 -> 26; 108 -> 207; 109 -> 77
          110 -> 152; 111 -> 149; 112 -> 100; 113 -> 29; 114 -> 235; 115 -> 213; 116 -> 89; 117 -> 181; 118 -> 169; 119 -> 223
          120 -> 168; 121 -> 90; 122 -> 116; 123 -> 38; 124 -> 117; 125 -> 156; 126 -> 30; 127 -> 111; 128 -> 43; 129 -> 71
          130 -> 44; 131 -> 5; 132 -> 86; 133 -> 32; 134 -> 74; 135 -> 97; 136 -> 239; 137 -> 133; 138 -> 192; 139 -> 160
          140 -> 88; 141 -> 113; 142 -> 119; 143 -> 243; 144 -> 33; 145 -> 58; 146 -> 59; 147 -> 134; 148 -> 99; 149 -> 112
          150 -> 148; 151 -> 17; 152 -> 231; 153 -> 234; 154 -> 110; 155 -> 125; 156 -> 103; 157 -> 216; 158 -> 123; 159 -> 49
          160 -> 85; 161 -> 252; 162 -> 183; 163 -> 141; 164 -> 81; 165 -> 118; 166 -> 162; 167 -> 246; 168 -> 194; 169 -> 15
          170 -> 199; 171 -> 3; 172 -> 6; 173 -> 27; 174 -> 73; 175 -> 249; 176 -> 25; 177 -> 196; 178 -> 48; 179 -> 70
          180 -> 53; 181 -> 220; 182 -> 255; 183 -> 136; 184 -> 23; 185 -> 21; 186 -> 185; 187 -> 60; 188 -> 236; 189 -> 51
          190 -> 28; 191 -> 175; 192 -> 12; 193 -> 242; 194 -> 251; 195 -> 222; 196 -> 98; 197 -> 76; 198 -> 52; 199 -> 240
          200 -> 130; 201 -> 233; 202 -> 158; 203 -> 219; 204 -> 153; 205 -> 120; 206 -> 94; 207 -> 42; 208 -> 10; 209 -> 1
          210 -> 211; 211 -> 150; 212 -> 221; 213 -> 143; 214 -> 65; 215 -> 198; 216 -> 55; 217 -> 218; 218 -> 184; 219 -> 102
          220 -> 190; 221 -> 4; 222 -> 131; 223 -> 230; 224 -> 163; 225 -> 214; 226 -> 212; 227 -> 209; 228 -> 63; 229 -> 114
          230 -> 166; 231 -> 121; 232 -> 107; 233 -> 138; 234 -> 228; 235 -> 215; 236 -> 195; 237 -> 188; 238 -> 200; 239 -> 91
          240 -> 237; 241 -> 208; 242 -> 128; 243 -> 75; 244 -> 210; 245 -> 224; 246 -> 67; 247 -> 250; 248 -> 132; 249 -> 176
          250 -> 174; 251 -> 80; 252 -> 245; 253 -> 137; 254 -> 161
          else -> 206
        }
        companionStrings[index] = unmask(chars, seedPart xor key, shift)
      }
      return companionStrings[index]!!
    }

    // Even and odd positions are unmasked by two separate rolling masks
    private fun unmask(chars: CharArray, seed: Int, shift: Int): String {
      // The even-position mask starts at the seed's low byte minus shift, wrapped into 0..255; for
      // example a low byte of 10 and a shift of 20 give -10, which wraps to 246.
      var evenMask = (seed and 0xff) - shift
      if (evenMask < 0) evenMask += 256
      // The odd-position mask starts the same way from the seed's second byte.
      var oddMask = ((seed and 0xffff) ushr 8) - shift
      if (oddMask < 0) oddMask += 256
      for (position in chars.indices) {
        if (position % 2 == 0) {
          chars[position] = (chars[position].code xor evenMask).toChar()
          // The next mask is the current one rotated right by 3 within 8 bits and XORed with the
          // char just decoded; for example 1 rotates to 32. Every output therefore depends on all
          // earlier chars of the same parity.
          evenMask = (((evenMask ushr 3) or (evenMask shl 5)) xor chars[position].code) and 0xff
        }
        else {
          chars[position] = (chars[position].code xor oddMask).toChar()
          oddMask = (((oddMask ushr 3) or (oddMask shl 5)) xor chars[position].code) and 0xff
        }
      }
      return String(chars).intern()
    }
  }

  /**
   * Read by getters on any thread; written in selectEditor, removeComposite and dispose, so it is
   * volatile.
   */
  @Volatile
  private var selectedComposite: EditorComposite? = null
  /**
   * The editor that updateFocusedEditor last stored, and the one it will unmark on the next call.
   */
  private var selectedEditor: FileEditor? = null

  /**
   * Several composites may hold the same file when reuseOpen is false. A copy-on-write list lets
   * the getters iterate while entries are added or removed.
   */
  private val composites = CopyOnWriteArrayList<EditorComposite>()

  /**
   * Returns null when the file cannot be bound to the application session. Otherwise it creates an
   * editor for each provider that some BackendFileEditorModelCreator accepts, logs and skips any
   * provider whose check or creation throws, wraps the editors in a composite on a child scope of
   * the project-level scope holder, lists it and binds it to the host under the file's id.
   */
  @RequiresEdt
  private fun registerComposite(file: VirtualFile, providers: List<FileEditorProvider>): EditorComposite? {
    ThreadingAssertions.assertEventDispatchThread()
    val key = 62401751859425L.toInt()

    // The id from bind is the key the backend host uses for this composite; doOpenInEdt turns a
    // null result into an unable-to-open notification.
    val fileId = file.bind(session.appSession, true) ?: return null

    LOG.info(decodeString(-171963840 - 63466, -171963840 - 37108, key) + file.presentableUrl +
             decodeString(-171963840 - 63467, 171963840 + 46082, key) + session.clientId)

    val editors = ArrayList<FileEditorWithProvider>()
    for (provider in providers) {
      // Each provider runs under its own runCatching, so one failing provider does not stop the
      // others from contributing editors.
      runCatching {
        if (BackendFileEditorModelCreator.EP.findFirstSafe{it.accept(session, file, provider)} != null)
          // Tags each new editor with whether its provider is dumb-aware.
          editors.add(FileEditorWithProvider(provider.createEditor(session.project, file).apply{putUserData(FileEditorManagerKeys.DUMB_AWARE, DumbService.isDumbAware(provider))}, provider))
      }.getOrLogException(LOG)
    }

    // The editor model is already complete, so it is handed over as a precomputed flow.
    val composite = createComposite(file,
                                    session.project.service<GuestFileEditorManagerScopeHolder>().coroutineScope
                                      .childScope(decodeString(-171963840 - 63469, 171963840 + 42308, key)),
                                    PrecomputedFlow(EditorCompositeModel(editors), false))
    composites.add(composite)
    BackendFileEditorHost.getInstance(session).bindComposite(fileId, composite)
    return composite
  }

  /**
   * Builds the backend composite over the given model and scope.
   */
  override fun createComposite(file: VirtualFile, coroutineScope: CoroutineScope, model: Flow<EditorCompositeModel>): EditorComposite {
    return BackendEditorComposite(file, model, session.project, coroutineScope)
  }

  /**
   * Uses whichever composite getComposite prefers for the file.
   */
  override fun getSelectedEditorWithProvider(file: VirtualFile): FileEditorWithProvider? {
    return getComposite(file)?.selectedWithProvider
  }

  override fun getSelectedEditor(): FileEditor? {
    return selectedComposite?.selectedWithProvider?.fileEditor
  }

  override fun getSelectedEditorWithProvider(): FileEditorWithProvider? {
    return selectedComposite?.selectedWithProvider
  }

  /**
   * Yields at most one editor, because this manager tracks a single selected composite.
   */
  override fun getSelectedEditors(): List<FileEditor> {
    return getSelectedEditor()?.let { listOf(it) } ?: emptyList()
  }

  /**
   * Null when nothing is selected or the selected editor is not a TextEditor.
   */
  override fun getSelectedTextEditor(): Editor? {
    return (getSelectedEditor() as? TextEditor)?.editor
  }

  override fun getEditors(file: VirtualFile): List<FileEditor> {
    return getEditorsWithProviders(file).map{it.fileEditor}
  }

  /**
   * Several composites can hold one file, so the selected composite is preferred; otherwise the
   * first one registered is returned.
   */
  override fun getComposite(file: VirtualFile): EditorComposite? {
    if (selectedComposite?.file == file) {
      return selectedComposite
    }
    return getAllComposites(file).firstOrNull()
  }

  override fun getComposite(editor: FileEditor): EditorComposite? {
    // Reads the volatile field once, so the null check and the later uses see the same composite.
    val selectedComposite = selectedComposite
    if (selectedComposite != null && selectedComposite.file == editor.file) {
      if (selectedComposite.allEditors.contains(editor)) {
        return selectedComposite
      }
    }
    // Falls back to the first composite whose editors contain this exact editor instance.
    return composites.find { it.allEditors.contains(editor) }
  }

  override fun getAllComposites(file: VirtualFile): List<EditorComposite> {
    return composites.filter { it.file == file }
  }

  /**
   * Returns a copy, so callers cannot change the internal list.
   */
  override fun getAllComposites(): List<EditorComposite> {
    return composites.toList()
  }

  override fun getEditorsWithProviders(file: VirtualFile): List<FileEditorWithProvider> {
    return getAllComposites(file).flatMap { it.allEditorsWithProviders }
  }

  /**
   * Clears the selection if it points at this composite, removes it and disposes it; close events
   * are not published here, and closeFile and dispose publish them around their calls.
   */
  override fun removeComposite(composite: EditorComposite) {
    val key = 20526657748680L.toInt()
    LOG.info(decodeString(-1008976860 - 53167, -1009107930 + 60498, key) + composite.file.presentableUrl +
             decodeString(-1008976860 - 53170, -1008976860 - 53533, key) + session.clientId)
    if (composite == selectedComposite)
      selectedComposite = null
    composites.remove(composite)
    Disposer.dispose(composite)
  }

  override fun getSelectedFile(): VirtualFile? {
    return selectedComposite?.file
  }

  override fun getSelectedFiles(): List<VirtualFile> {
    return getSelectedFile()?.let{ listOf(it) } ?: emptyList()
  }

  /**
   * Does nothing when the file has no composite.
   */
  override fun setSelectedEditor(file: VirtualFile, providerId: String) {
    val composite = getComposite(file) ?: return
    composite.setSelectedEditor(providerId)
  }

  /**
   * Blocking open. An invisible file, a file that is too large or a file with no providers gives
   * FileEditorComposite.EMPTY, and the last two also notify the user; otherwise the open runs on
   * the EDT through invokeAndWait and its composite is returned.
   */
  override fun openFile(file: VirtualFile, options: FileEditorOpenOptions): FileEditorComposite {
    val key = 139319462888133L.toInt()
    // The guard skips building the message when debug logging is off.
    if (LOG.isDebugEnabled) {
      LOG.debug(decodeString(686282520 - 34460, -686282520 + 31579, key) + file.canonicalPath, null)
    }

    if (!ClientPermissionManager.getInstance(session).isVisible(file)) {
      LOG.warn(decodeString(686282520 - 34485, 686282520 - 39610, key) + session.clientId +
               decodeString(686282520 - 34486, 686282520 - 38913, key) + file)
      return FileEditorComposite.EMPTY
    }

    if (file.isTooLarge()) {
      LOG.info(decodeString(686282520 - 34487, -686282520 + 54122, key) + file.name +
               decodeString(686282520 - 34488, -686282520 + 27069, key) + session.clientId +
               decodeString(686282520 - 34481, -686282520 + 41731, key) + file.length)
      showUnableToOpenFileNotification(session, file,  SplitBackendBundle.message(decodeString(686282520 - 34482, 686282520 - 48768, key)))
      return FileEditorComposite.EMPTY
    }

    val project = session.project
    val providers = FileEditorProviderManager.getInstance().getProviderList(project, file)
    if (providers.isEmpty()) {
      LOG.info(decodeString(686282520 - 34483, 686282520 - 53181, key) + file +
               decodeString(686282520 - 34484, -686282520 + 26870, key) + session.clientId +
               decodeString(686282520 - 34477, -686282520 + 37988, key))
      showUnableToOpenFileNotification(session, file,  SplitBackendBundle.message(decodeString(686282520 - 34478, 686282520 - 36787, key)))
      return FileEditorComposite.EMPTY
    }
    // invokeAndWait returns nothing, so the lambda passes the composite back through this
    // variable.
    var result = FileEditorComposite.EMPTY
    val sharedFileEditorManager = FileEditorManagerEx.getInstanceEx(project)
    ApplicationManager.getApplication().invokeAndWait { result = doOpenInEdt(this, file, options, project, providers, sharedFileEditorManager) }
    return result
  }

  /**
   * Suspending version of openFile: the permission check runs in a read action, providers and the
   * shared manager are fetched asynchronously, and only doOpenInEdt runs on the EDT dispatcher.
   */
  override suspend fun openFileAsync(file: VirtualFile, options: FileEditorOpenOptions): FileEditorComposite {
    val key = 105595310838731L.toInt()
    if (!readAction { ClientPermissionManager.getInstance(session).isVisible(file) }) {
      LOG.warn(decodeString(755094270 - 4503, -755094270 + 16021, key) + session.clientId +
               decodeString(755094270 - 4504, 755094270 - 12719, key) + file)
      return FileEditorComposite.EMPTY
    }

    if (file.isTooLarge()) {
      LOG.info(decodeString(755094270 - 4499, 755094270 - 15529, key) + file.name +
               decodeString(755094270 - 4500, -755094270 - 11314, key) + session.clientId +
               decodeString(755094270 - 4509, 755094270 + 593, key) + file.length)
      showUnableToOpenFileNotification(session, file,  SplitBackendBundle.message(decodeString(755094270 - 4510, 755094270 + 2921, key)))
      return FileEditorComposite.EMPTY
    }

    val project = session.project
    val providers = FileEditorProviderManager.getInstance().getProvidersAsync(project, file)
    if (providers.isEmpty()) {
      LOG.info(decodeString(755094270 - 4499, 755094270 - 15529, key) + file +
               decodeString(755094270 - 4500, -755094270 - 11314, key) + session.clientId +
               decodeString(755094270 - 4507, 755094270 - 12246, key))
      showUnableToOpenFileNotification(session, file,  SplitBackendBundle.message(decodeString(755094270 - 4508, -755094270 + 12759, key)))
      return FileEditorComposite.EMPTY
    }
    val sharedFileEditorManager = (project as ComponentManagerEx).getServiceAsync(FileEditorManager::class.java) as FileEditorManagerEx

    return withContext(Dispatchers.EDT){
      doOpenInEdt(this@GuestFileEditorManager, file, options, project, providers, sharedFileEditorManager)
    }
  }

  /**
   * Reuses the existing composite when options.reuseOpen is set; otherwise it registers a new one
   * and publishes beforeFileOpened. For example, with a file already open and reuseOpen false, a
   * second composite is created for the same file. Either way it may select the composite, asks
   * the client to open it and updates document history; only new composites produce open events.
   */
  private fun doOpenInEdt(guestFileEditorManager: GuestFileEditorManager, file: VirtualFile,
                          options: FileEditorOpenOptions,
                          project: Project,
                          providers: List<FileEditorProvider>,
                          sharedFileEditorManager: FileEditorManagerEx,
  ): FileEditorComposite {
    val key = 56157463227653L.toInt()
    val messageBus = project.messageBus
    // getComposite prefers the selected composite, so reuse picks it when it shows this file.
    val existingComposite = guestFileEditorManager.getComposite(file)
    val (composite, isNewComposite) = if (existingComposite != null && options.reuseOpen) {
      existingComposite to false
    }
    else {
      val newComposite = guestFileEditorManager.registerComposite(file, providers)
      if (newComposite == null) {
        LOG.info(decodeString(-765842010 + 20991, -765842010 - 1291, key) + file +
                 decodeString(-765842010 + 20990, 765842010 - 5180, key) + guestFileEditorManager.session.clientId +
                 decodeString(-765842010 + 20977, 765842010 - 18666, key))
        showUnableToOpenFileNotification(guestFileEditorManager.session, file)
        return FileEditorComposite.EMPTY
      }
      // The logged flag tells whether this is the first composite for the file.
      LOG.info(decodeString(-765842010 + 20976, -765842010 + 9236, key) + options +
               decodeString(-765842010 + 20975, 765842010 - 3123, key) + (existingComposite == null))
      messageBus.syncPublisher(FileEditorManagerListener.Before.FILE_EDITOR_MANAGER).beforeFileOpened(sharedFileEditorManager, file)
      newComposite to true
    }
    // Goes through setSelectedComposite, so selecting an already selected composite fires no
    // event.
    if (options.selectAsCurrent) {
      guestFileEditorManager.setSelectedComposite(composite)
    }
    // The client is asked to open the editor even for a reused composite, so re-opening a file
    // brings it up on the client again.
    BackendFileEditorHost.getInstance(guestFileEditorManager.session).requestEditorOpeningOnClient(composite, options)

    IdeDocumentHistory.getInstance(project).onSelectionChanged()
    // Sync open events are sent right away with the composite's editors; fileOpened is passed to
    // notifyPublisher and checks isFileOpen when its block runs, so a file closed by then gets no
    // fileOpened.
    if (isNewComposite) {
      val editorsWithProviders = composite.allEditorsWithProviders
      messageBus.syncPublisher(FileOpenedSyncListener.TOPIC).fileOpenedSync(sharedFileEditorManager, file, editorsWithProviders)
      messageBus.syncPublisher(FileEditorManagerListener.FILE_EDITOR_MANAGER).fileOpenedSync(sharedFileEditorManager, file, editorsWithProviders)
      sharedFileEditorManager.notifyPublisher {
        if (guestFileEditorManager.isFileOpen(file)) {
          messageBus.syncPublisher(FileEditorManagerListener.FILE_EDITOR_MANAGER).fileOpened(sharedFileEditorManager, file)
        }
      }
    }
    return composite
  }

  /**
   * Does nothing when the file has no composite. The fileClosed event is published from finally,
   * so listeners get it even if beforeFileClosed or a removal throws, unless the service lifetime
   * has already ended.
   */
  override fun closeFile(file: VirtualFile, closeAllCopies: Boolean) {
    // The local list is a filtered copy and shadows the field, so removing composites while
    // walking it is unaffected.
    val composites = getAllComposites(file)
    if (composites.isEmpty()) return

    if (closeAllCopies) {
      // The host receives only the first composite; every composite of the file is still removed
      // below.
      BackendFileEditorHost.getInstance(session).closeFileWithCopies(composites[0])
    }

    val project = session.project
    val sharedFileEditorManager = FileEditorManagerEx.getInstanceEx(project)
    try {
      val messageBus = project.messageBus
      messageBus.syncPublisher(FileEditorManagerListener.Before.FILE_EDITOR_MANAGER).beforeFileClosed(sharedFileEditorManager, file)

      composites.forEach {
        removeComposite(it)
      }
    } finally {
      sharedFileEditorManager.notifyPublisher {
        if (!serviceLifetime.isAlive) return@notifyPublisher
        project.messageBus.syncPublisher(FileEditorManagerListener.FILE_EDITOR_MANAGER).fileClosed(sharedFileEditorManager,
                                                                                                 file
        )
      }
    }
  }

  /**
   * True when any composite holds the file.
   */
  override fun isFileOpen(file: VirtualFile): Boolean {
    return getComposite(file) != null
  }

  /**
   * Passes each composite's currently selected editor to changeSelection; a null composite passes
   * null, which clears the selection.
   */
  private fun setSelectedComposite(composite: EditorComposite?) {
    if (composite == selectedComposite) return
    changeSelection(selectedComposite?.selectedWithProvider, composite?.selectedWithProvider)
  }

  /**
   * Returns at once for equal editors. Otherwise all work is deferred to the shared manager's
   * publisher and dropped if the service lifetime has ended by then. Focus marks move first; then
   * selectEditor updates the composite, stores the new selected composite and fires
   * selectionChanged and the history update, run directly for a non-controller session and as a
   * command for the controller.
   */
  fun changeSelection(
    oldEditorWithProvider: FileEditorWithProvider?,
    newEditorWithProvider: FileEditorWithProvider?,
  ) {
    if (oldEditorWithProvider == newEditorWithProvider) return

    val sharedFileEditorManager = FileEditorManagerEx.getInstanceEx(session.project)
    sharedFileEditorManager.notifyPublisher out@ {
      if (serviceLifetime.isNotAlive) return@out
      val key = 65958680506392L.toInt()

      val oldEditor = oldEditorWithProvider?.fileEditor
      val newEditor = newEditorWithProvider?.fileEditor
      // Null when the new editor belongs to no listed composite, and selectedComposite then
      // becomes null.
      val newComposite = newEditor?.let { getComposite(newEditor) }

      updateFocusedEditor(newEditor)

      fun selectEditor() {
        LOG.info(decodeString(-867683400 - 53557, -867814470 + 59458, key) + session.clientId +
                 decodeString(-867683400 - 53560, 867683400 + 59153, key) + oldEditor +
                 decodeString(-867683400 - 53559, -867683400 - 47488, key) + newEditor)
        // Makes the new editor the selected tab inside its composite before the manager-level
        // selection changes.
        newEditorWithProvider?.let { newComposite?.setSelectedEditor(it) }
        if (oldEditorWithProvider == newEditorWithProvider) return
        selectedComposite = newComposite

        val event = FileEditorManagerEvent(
          sharedFileEditorManager,
          oldEditorWithProvider,
          newEditorWithProvider
        )

        session.project.messageBus.syncPublisher(FileEditorManagerListener.FILE_EDITOR_MANAGER).selectionChanged(event)
        (IdeDocumentHistory.getInstance(session.project) as IdeDocumentHistoryImpl).onSelectionChanged()
      }

      if (!session.isController) {
        selectEditor()
        return@out
      }

      // For the controller session the selection runs inside a CommandProcessor command with no
      // name or group.
      CommandProcessor.getInstance().executeCommand(
        null,
        { selectEditor() },
        null,
        null
      )
    }
  }

  /**
   * distinct drops repeats, since several composites may show the same file.
   */
  override fun getAllFiles(): List<VirtualFile> {
    return composites.map{it.file}.distinct()
  }

  override fun getAllEditors(): List<FileEditor> {
    return composites.flatMap{it.allEditors}
  }

  /**
   * Clears both selection fields, then publishes beforeFileClosed for each composite and removes
   * it, which disposes it. The deferred fileClosed is skipped if the project is disposed by the
   * time it runs. forEach on the copy-on-write list walks a snapshot, so the removals do not skip
   * entries.
   */
  override fun dispose() {
    val key = 41660823394181L.toInt()
    LOG.debug(decodeString(359393940 - 25979, 359393940 - 16152, key))

    selectedComposite = null
    selectedEditor = null
    composites.forEach {
      val sharedFileEditorManager = FileEditorManagerEx.getInstanceEx(session.project)
      val messageBus = session.project.messageBus
      messageBus.syncPublisher(FileEditorManagerListener.Before.FILE_EDITOR_MANAGER).beforeFileClosed(sharedFileEditorManager, it.file)
      removeComposite(it)
      sharedFileEditorManager.notifyPublisher {
        if (session.project.isDisposed) return@notifyPublisher
        session.project.messageBus.syncPublisher(FileEditorManagerListener.FILE_EDITOR_MANAGER).fileClosed(sharedFileEditorManager, it.file)
      }
    }
  }

  /**
   * Applies the focus marks again to the stored selected editor, using the current editor-area
   * focus state.
   */
  fun updateFocusedEditor() {
    updateFocusedEditor(selectedEditor)
  }

  /**
   * Unmarks the previously stored editor, stores the new one and marks it only when the user's
   * focus is in the editor area. For example, switching from A to B while focus is elsewhere
   * unmarks A and leaves B unmarked until a later call finds the area focused.
   */
  private fun updateFocusedEditor(newSelectedEditor: FileEditor?) {
    markAsFocused(selectedEditor, focused = false)

    selectedEditor = newSelectedEditor

    if (isEditorAreaFocused()) {
      markAsFocused(newSelectedEditor, focused = true)
    }
  }

  private fun isEditorAreaFocused() = BackendUserFocusHost.getInstance(session).currentFocus is RdEditorAreaFocusLocation

  /**
   * Marks the editor's component, and for text editors also the content component that holds the
   * text.
   */
  private fun markAsFocused(editor: FileEditor?, focused: Boolean) {
    if (editor == null) return

    UIUtil.markAsFocused(editor.component, focused)
    if (editor is TextEditor) {
      UIUtil.markAsFocused(editor.editor.contentComponent, focused)
    }
  }
}
