/*
 * Tracks which editors each client session mirrors to client text controls, and builds the first
 * patch a client gets for a set of those controls. getEditorStates walks the ids inside the
 * engine's changeAccumulatingSession and adds each document's initial text and, where the control
 * has an editor synchronizer, its caret state. It returns the patch that session yields, then
 * queues a UI-thread task that recovers markup for the documents and editors it touched. The
 * per-session synchronizer map is read both from that coroutine and from the UI task. Log and
 * assert messages come from a packed string table that decodeString unpacks slot by slot and
 * caches.
 */
package com.jetbrains.rdserver.editors

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.Editor
import com.intellij.util.application
import com.jetbrains.rd.ide.model.RdPatch
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rdserver.daemon.BackendMarkupHost
import com.jetbrains.rdserver.document.toSynchronizerOrNull
import com.jetbrains.rdserver.requests.getEngine
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap

// Packed string table, split into chunks and decoded slot by slot on first use
private val packedStrings: Array<String?> = unpackStrings()
/**
 * Decoded strings by slot, filled lazily by decodeString so each slot is decoded at most once; it
 * has the same 17 slots as packedStrings.
 */
private val stringCache = arrayOfNulls<String>(17)

private val LOG = logger<BackendEditorHost>()

/** The editors of a client session: each shown on the client as a text control. */
class BackendEditorHost {
  /** The session's editor synchronizers by their text control, put here when an editor is shown on the client. */
  val synchronizers: MutableMap<TextControlId, BackendEditorSynchronizer> = ConcurrentHashMap()

  // Null when no editor is registered for the id; getEditorStates then skips only the caret part
  // for that id.
  fun tryGetSynchronizer(id: TextControlId): BackendEditorSynchronizer? = synchronizers[id]

  companion object {
    /**
     * One host per application-level client session, obtained through the session's service
     * container.
     */
    fun getInstance(session: ClientAppSession): BackendEditorHost = session.service<BackendEditorHost>()

    /** The synchronizer of the editor in whichever session shows it. */
    fun getSynchronizer(editor: Editor): BackendEditorSynchronizer? =
      hosts().firstNotNullOfOrNull { host -> host.synchronizers.values.firstOrNull { it.editor == editor } }

    /**
     * Covers every ClientAppSession open at the moment, so the scan in getSynchronizer is linear
     * in sessions times synchronizers, and the first match wins if an editor were registered
     * twice.
     */
    private fun hosts(): List<BackendEditorHost> =
      application.service<ClientSessionsManager>().getSessions(ClientAppSession::class.java).map { getInstance(it) }
  }
}

/** Keeps an editor in step with its text control on the client. */
class BackendEditorSynchronizer(val editor: Editor, val textControlId: TextControlId, private val session: ClientAppSession) {
  /** Puts the editor's caret state into the session's current patch. */
  fun sendInitialCaretState() {
    session.getEngine().addChange(textControlId)
  }
}

/** Runs the block; a failure other than cancellation is logged and gives null. */
internal inline fun <T> runCatchingWithLogger(block: () -> T): T? =
  try {
    block()
  }
  catch (e: CancellationException) {
    // Rethrown so that a cancelled coroutine still stops and is not logged as an error.
    throw e
  }
  catch (e: Throwable) {
    LOG.error(e)
    // Any other failure yields null, so a caller cannot tell it apart from a block that returns
    // null.
    null
  }

/**
 * Sends the initial text and caret state of the given text controls in one patch,
 * then restores their markup state on the UI thread.
 */
suspend fun getEditorStates(session: ClientAppSession, ids: List<TextControlId>): RdPatch {
  // Keeps only the low 32 bits of the long; the same seed must reach every decodeString call
  // below.
  val seed = 14643036914842L.toInt()
  // The message lambda runs only when assertions are enabled and the list is empty.
  assert(ids.isNotEmpty()) { decodeString(1493411580 + 12264, -1493411580 - 12989, seed) }
  LOG.warn(decodeString(1493411580 + 12265, 1493411580 + 2673, seed) + session.clientId +
           decodeString(1493411580 + 12266, -1493411580 - 15217, seed) + ids)
  try {
    val editorHost = BackendEditorHost.getInstance(session)
    val engine = session.getEngine()
    val patch =
      engine.changeAccumulatingSession {
        // One try covers the whole loop, so a failure on one id skips the ids after it, while the
        // patch gathered so far is still returned.
        runCatchingWithLogger {
          for (id in ids) {
            val sync = id.documentId.toSynchronizerOrNull(session)
                       ?: continue
            // The text is sent before the caret so the caret state refers to text already in the
            // patch.
            sync.sendInitialTextChange()
            val editorSync = editorHost.tryGetSynchronizer(id)
                             ?: continue
            editorSync.sendInitialCaretState()
          }
        }
      }
    // Runs later on the UI thread, after the patch has been returned, so markup recovery never
    // delays the reply.
    application.invokeLater {
      // The session may have closed between the request and this task running.
      if (session.isDisposed) return@invokeLater
      // Sets keep a document or editor shared by several ids from being recovered twice.
      val documents = HashSet<Document>()
      val editors = HashSet<Editor>()
      for (id in ids) {
        val sync = id.documentId.toSynchronizerOrNull(session)
                   ?: continue
        documents += sync.document
        val editorSync = editorHost.tryGetSynchronizer(id)
                         ?: continue
        editors += editorSync.editor
      }
      val markupHost = BackendMarkupHost.getInstance(session)
      for (document in documents) {
        // A document may have a markup contributor in each project session, so each one is
        // recovered.
        for (projectSession in session.projectSessions) {
          val contributor = markupHost.getContributor(document, projectSession.project) ?: continue
          contributor.recoverMarkupState()
        }
      }
      for (editor in editors) {
        markupHost.getContributor(editor)?.recoverMarkupState()
      }
    }
    return patch
  }
  finally {
    // Logged on both return and failure, since it sits in the finally block.
    LOG.warn(decodeString(1493411580 + 12268, -1493411580 - 18295, seed))
  }
}

private fun unpackStrings(): Array<String?> {
  val strings = arrayOfNulls<String>(17)
  var count = 0
  // Each triple is (packed data, length of its first chunk, key); chunks from both go into one
  // array in order.
  for ((data, firstLength, key) in listOf(Triple("", 27, 81), Triple("", 13, 27))) {
    var pos = 0
    var length = firstLength
    while (true) {
      val chars = data.substring(pos, pos + length).toCharArray()
      for (i in chars.indices) {
        // The mix depends on the position inside the chunk, repeating every 7 chars.
        val mix = when (i % 7) {
          0 -> 12
          1 -> 7
          2 -> 4
          3 -> 26
          4 -> 7
          5 -> 10
          else -> 61
        }
        // Xor is its own inverse, so the same step both packs and unpacks a char.
        chars[i] = (chars[i].code xor (key xor mix)).toChar()
      }
      strings[count++] = String(chars).intern()
      pos += length
      // Stops once the chunk ends at or beyond the end of the data.
      if (pos >= data.length) break
      // each further chunk is preceded by a char holding its length
      length = data[pos].code
      pos++
    }
  }
  return strings
}

private fun decodeString(index: Int, key: Int, seed: Int): String {
  // Only the low 16 bits are kept as the slot index.
  val slot = (index xor seed xor 0x527e) and 0xffff
  if (stringCache[slot] == null) {
    val chars = packedStrings[slot]!!.toCharArray()
    // The first packed char's low byte, passed through the substitute table, offsets both keys.
    val offset = substitute(chars[0].code and 0xff)
    val mixedKey = key xor seed
    var evenKey = (mixedKey and 0xff) - offset
    // Wraps the difference into 0..255; for example, 10 minus an offset of 200 gives -190, then
    // 66.
    if (evenKey < 0) {
      evenKey += 256
    }
    var oddKey = ((mixedKey and 0xffff) ushr 8) - offset
    if (oddKey < 0) {
      oddKey += 256
    }
    for (i in chars.indices) {
      // Even and odd positions use separate keys that evolve independently.
      if (i % 2 == 0) {
        chars[i] = (chars[i].code xor evenKey).toChar()
        // The next key is the old one rotated right by 3 bits within a byte, xored with the
        // decoded char, so each char depends on all earlier chars of the same parity; for example,
        // key 1 rotates to 32.
        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
      }
      else {
        chars[i] = (chars[i].code xor oddKey).toChar()
        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
      }
    }
    // Interned and cached, so later calls return the same instance without decoding again.
    stringCache[slot] = String(chars).intern()
  }
  return stringCache[slot]!!
}

/**
 * Maps a byte to another byte from a fixed table; the caller masks the input to 0..255, and the
 * only value not listed, 255, falls to the else branch.
 */
private fun substitute(value: Int): Int = when (value) {
  0 -> 143; 1 -> 87; 2 -> 219; 3 -> 150; 4 -> 200; 5 -> 21; 6 -> 220; 7 -> 76
  8 -> 91; 9 -> 238; 10 -> 188; 11 -> 132; 12 -> 164; 13 -> 207; 14 -> 94; 15 -> 11
  16 -> 25; 17 -> 190; 18 -> 144; 19 -> 237; 20 -> 130; 21 -> 192; 22 -> 128; 23 -> 44
  24 -> 8; 25 -> 32; 26 -> 62; 27 -> 18; 28 -> 108; 29 -> 123; 30 -> 199; 31 -> 165
  32 -> 172; 33 -> 41; 34 -> 213; 35 -> 247; 36 -> 43; 37 -> 155; 38 -> 225; 39 -> 170
  40 -> 89; 41 -> 100; 42 -> 28; 43 -> 174; 44 -> 214; 45 -> 40; 46 -> 248; 47 -> 118
  48 -> 138; 49 -> 149; 50 -> 58; 51 -> 171; 52 -> 134; 53 -> 45; 54 -> 153; 55 -> 252
  56 -> 135; 57 -> 31; 58 -> 224; 59 -> 47; 60 -> 136; 61 -> 46; 62 -> 124; 63 -> 180
  64 -> 166; 65 -> 129; 66 -> 221; 67 -> 71; 68 -> 12; 69 -> 4; 70 -> 50; 71 -> 189
  72 -> 48; 73 -> 194; 74 -> 126; 75 -> 3; 76 -> 239; 77 -> 96; 78 -> 184; 79 -> 244
  80 -> 85; 81 -> 249; 82 -> 60; 83 -> 20; 84 -> 110; 85 -> 223; 86 -> 79; 87 -> 80
  88 -> 105; 89 -> 177; 90 -> 109; 91 -> 39; 92 -> 254; 93 -> 68; 94 -> 215; 95 -> 146
  96 -> 167; 97 -> 102; 98 -> 0; 99 -> 133; 100 -> 236; 101 -> 253; 102 -> 19; 103 -> 121
  104 -> 104; 105 -> 17; 106 -> 103; 107 -> 127; 108 -> 65; 109 -> 243; 110 -> 86; 111 -> 246
  112 -> 203; 113 -> 217; 114 -> 169; 115 -> 55; 116 -> 185; 117 -> 160; 118 -> 148; 119 -> 16
  120 -> 211; 121 -> 119; 122 -> 33; 123 -> 1; 124 -> 117; 125 -> 241; 126 -> 197; 127 -> 10
  128 -> 116; 129 -> 14; 130 -> 74; 131 -> 206; 132 -> 72; 133 -> 5; 134 -> 230; 135 -> 151
  136 -> 181; 137 -> 156; 138 -> 176; 139 -> 114; 140 -> 152; 141 -> 187; 142 -> 93; 143 -> 35
  144 -> 233; 145 -> 61; 146 -> 198; 147 -> 183; 148 -> 7; 149 -> 196; 150 -> 201; 151 -> 161
  152 -> 175; 153 -> 145; 154 -> 73; 155 -> 82; 156 -> 234; 157 -> 101; 158 -> 163; 159 -> 81
  160 -> 147; 161 -> 42; 162 -> 179; 163 -> 122; 164 -> 51; 165 -> 29; 166 -> 216; 167 -> 84
  168 -> 139; 169 -> 178; 170 -> 210; 171 -> 154; 172 -> 173; 173 -> 242; 174 -> 24; 175 -> 34
  176 -> 6; 177 -> 97; 178 -> 54; 179 -> 202; 180 -> 227; 181 -> 66; 182 -> 107; 183 -> 75
  184 -> 168; 185 -> 37; 186 -> 115; 187 -> 69; 188 -> 228; 189 -> 83; 190 -> 204; 191 -> 229
  192 -> 120; 193 -> 222; 194 -> 23; 195 -> 240; 196 -> 255; 197 -> 186; 198 -> 92; 199 -> 231
  200 -> 95; 201 -> 9; 202 -> 113; 203 -> 191; 204 -> 125; 205 -> 205; 206 -> 195; 207 -> 13
  208 -> 67; 209 -> 131; 210 -> 111; 211 -> 36; 212 -> 26; 213 -> 77; 214 -> 226; 215 -> 159
  216 -> 53; 217 -> 63; 218 -> 158; 219 -> 38; 220 -> 232; 221 -> 78; 222 -> 52; 223 -> 157
  224 -> 162; 225 -> 56; 226 -> 212; 227 -> 250; 228 -> 64; 229 -> 98; 230 -> 137; 231 -> 245
  232 -> 142; 233 -> 182; 234 -> 218; 235 -> 141; 236 -> 88; 237 -> 15; 238 -> 140; 239 -> 208
  240 -> 209; 241 -> 235; 242 -> 112; 243 -> 106; 244 -> 57; 245 -> 27; 246 -> 193; 247 -> 99
  248 -> 251; 249 -> 70; 250 -> 22; 251 -> 30; 252 -> 90; 253 -> 2; 254 -> 59
  else -> 49
}

/** The id under which the editor is synchronized with a client, if it is. */
fun Editor.getTextControlId(): TextControlId? = BackendEditorHost.getSynchronizer(this)?.textControlId
