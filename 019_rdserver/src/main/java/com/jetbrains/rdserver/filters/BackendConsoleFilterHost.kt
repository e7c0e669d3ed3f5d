/*
 * Serves console text filtering for one client project session over the protocol model. An
 * applyFilter request runs the chosen filters over the text in a background read action and
 * returns highlighter and hyperlink models through an RdTask. A navigate request runs the same
 * filters again and finds the item whose model equals the hyperlink the client sent back, then
 * navigates to it on the UI thread. Both paths share the idCounter and stop when serviceLifetime
 * ends. The companion holds a string table that is decoded once and used for a log message.
 */
package com.jetbrains.rdserver.filters

import com.intellij.execution.filters.CompositeFilter
import com.intellij.execution.filters.ConsoleFilterProvider
import com.intellij.execution.filters.Filter
import com.intellij.execution.impl.EditorHyperlinkSupport
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.ReadAction
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.getOrLogException
import com.intellij.openapi.editor.colors.CodeInsightColors
import com.intellij.openapi.editor.colors.EditorColorsManager
import com.intellij.openapi.editor.colors.EditorColorsScheme
import com.intellij.openapi.editor.colors.TextAttributesKey
import com.intellij.openapi.editor.markup.TextAttributes
import com.intellij.openapi.editor.impl.DocumentImpl
import com.intellij.openapi.rd.util.launchOnUi
import com.intellij.unscramble.AnalyzeStacktraceUtil
import com.intellij.util.concurrency.AppExecutorUtil
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.ide.model.FilterHighlighterModel
import com.jetbrains.rd.ide.model.FilterHighlighterModelBase
import com.jetbrains.rd.ide.model.FilterHyperlinkModel
import com.jetbrains.rd.ide.model.FilterKind
import com.jetbrains.rd.ide.model.filterProviderModel
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rdserver.core.protocolModel
import com.jetbrains.rdserver.daemon.BackendHighlighterRegistrationsHost
import com.jetbrains.rdserver.daemon.toModel

/**
 * The service keeps no per-hyperlink state between requests, so navigation depends on
 * calculateItems producing the same items for the same text and kind.
 */
class BackendConsoleFilterHost(private val session: ClientProjectSession) : LifetimedService() {
  companion object {
    // Encrypted string table, decoded chunk by chunk when the class is loaded
    private val encryptedStrings: Array<String?> = arrayOfNulls<String>(11).also { table ->
      val nextSlot = decodeChunks("", 7, 49, table, 0)
      decodeChunks("", 19, 95, table, nextSlot)
    }
    /**
     * Same size as encryptedStrings; an entry stays null until decryptString first asks for that
     * slot.
     */
    private val decryptedStrings: Array<String?> = arrayOfNulls<String>(11)

    private val LOG: Logger = Logger.getInstance(BackendConsoleFilterHost::class.java)

    // Each chunk after the first is preceded by a character holding its length
    private fun decodeChunks(data: String, firstLength: Int, seed: Int, table: Array<String?>, startSlot: Int): Int {
      // Each chunk is XORed character by character with the seed XOR a key that cycles with the
      // position modulo 7, then interned into the next slot.
      var slot = startSlot
      var length = firstLength
      var start = 0
      while (true) {
        val chars = data.substring(start, start + length).toCharArray()
        for (j in chars.indices) {
          val key = when (j % 7) {
            0 -> 102
            1 -> 83
            2 -> 34
            3 -> 87
            4 -> 66
            5 -> 102
            else -> 89
          }
          chars[j] = (chars[j].code xor (seed xor key)).toChar()
        }
        table[slot++] = String(chars).intern()
        // Reaching the end of data ends the loop; otherwise the character at start gives the next
        // chunk's length and is skipped.
        start += length
        if (start >= data.length) {
          return slot
        }
        length = data[start].code
        start++
      }
    }

    // Decodes an entry of the string table on first use and caches it
    private fun decryptString(slot: Int, seed: Int, mask: Int): String {
      // Only the low 16 bits of slot XOR mask XOR the constant are kept, and the result must fall
      // inside the 11-entry table.
      val index = (slot xor mask xor 0xffffe025.toInt()) and 0xffff
      if (decryptedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        // The low byte of the entry's first character picks a shift from this fixed table; codes
        // above 254 use the else value.
        val shift = when (chars[0].code and 0xff) {
          0 -> 44
          1 -> 134
          2 -> 45
          3 -> 218
          4 -> 175
          5 -> 35
          6 -> 96
          7 -> 91
          8 -> 186
          9 -> 228
          10 -> 227
          11 -> 200
          12 -> 176
          13 -> 215
          14 -> 147
          15 -> 173
          16 -> 105
          17 -> 22
          18 -> 90
          19 -> 2
          20 -> 84
          21 -> 145
          22 -> 106
          23 -> 3
          24 -> 4
          25 -> 232
          26 -> 165
          27 -> 235
          28 -> 239
          29 -> 146
          30 -> 240
          31 -> 224
          32 -> 15
          33 -> 210
          34 -> 161
          35 -> 59
          36 -> 117
          37 -> 168
          38 -> 66
          39 -> 247
          40 -> 14
          41 -> 143
          42 -> 89
          43 -> 102
          44 -> 133
          45 -> 140
          46 -> 62
          47 -> 85
          48 -> 11
          49 -> 72
          50 -> 103
          51 -> 10
          52 -> 38
          53 -> 127
          54 -> 191
          55 -> 152
          56 -> 207
          57 -> 193
          58 -> 130
          59 -> 213
          60 -> 206
          61 -> 155
          62 -> 74
          63 -> 64
          64 -> 252
          65 -> 151
          66 -> 46
          67 -> 20
          68 -> 220
          69 -> 42
          70 -> 79
          71 -> 192
          72 -> 237
          73 -> 125
          74 -> 83
          75 -> 43
          76 -> 65
          77 -> 113
          78 -> 12
          79 -> 194
          80 -> 54
          81 -> 242
          82 -> 121
          83 -> 139
          84 -> 245
          85 -> 6
          86 -> 187
          87 -> 49
          88 -> 214
          89 -> 253
          90 -> 41
          91 -> 225
          92 -> 81
          93 -> 251
          94 -> 50
          95 -> 174
          96 -> 208
          97 -> 86
          98 -> 148
          99 -> 23
          100 -> 217
          101 -> 32
          102 -> 19
          103 -> 234
          104 -> 76
          105 -> 13
          106 -> 144
          107 -> 126
          108 -> 212
          109 -> 123
          110 -> 57
          111 -> 115
          112 -> 135
          113 -> 75
          114 -> 118
          115 -> 16
          116 -> 179
          117 -> 25
          118 -> 128
          119 -> 138
          120 -> 219
          121 -> 177
          122 -> 178
          123 -> 110
          124 -> 37
          125 -> 142
          126 -> 182
          127 -> 58
          128 -> 167
          129 -> 254
          130 -> 129
          131 -> 197
          132 -> 153
          133 -> 131
          134 -> 154
          135 -> 77
          136 -> 181
          137 -> 29
          138 -> 68
          139 -> 248
          140 -> 157
          141 -> 5
          142 -> 60
          143 -> 216
          144 -> 202
          145 -> 195
          146 -> 87
          147 -> 101
          148 -> 95
          149 -> 100
          150 -> 159
          151 -> 48
          152 -> 221
          153 -> 34
          154 -> 199
          155 -> 244
          156 -> 92
          157 -> 230
          158 -> 88
          159 -> 132
          160 -> 160
          161 -> 7
          162 -> 163
          163 -> 238
          164 -> 9
          165 -> 255
          166 -> 31
          167 -> 39
          168 -> 170
          169 -> 246
          170 -> 250
          171 -> 111
          172 -> 169
          173 -> 149
          174 -> 236
          175 -> 94
          176 -> 98
          177 -> 107
          178 -> 166
          179 -> 36
          180 -> 156
          181 -> 53
          182 -> 185
          183 -> 229
          184 -> 17
          185 -> 119
          186 -> 211
          187 -> 150
          188 -> 67
          189 -> 188
          190 -> 18
          191 -> 241
          192 -> 56
          193 -> 183
          194 -> 204
          195 -> 24
          196 -> 26
          197 -> 172
          198 -> 184
          199 -> 27
          200 -> 226
          201 -> 203
          202 -> 51
          203 -> 1
          204 -> 8
          205 -> 93
          206 -> 73
          207 -> 231
          208 -> 109
          209 -> 116
          210 -> 99
          211 -> 30
          212 -> 171
          213 -> 124
          214 -> 97
          215 -> 78
          216 -> 136
          217 -> 141
          218 -> 80
          219 -> 55
          220 -> 47
          221 -> 71
          222 -> 40
          223 -> 120
          224 -> 205
          225 -> 104
          226 -> 108
          227 -> 82
          228 -> 222
          229 -> 63
          230 -> 164
          231 -> 61
          232 -> 52
          233 -> 209
          234 -> 190
          235 -> 201
          236 -> 180
          237 -> 70
          238 -> 21
          239 -> 249
          240 -> 198
          241 -> 162
          242 -> 137
          243 -> 114
          244 -> 69
          245 -> 243
          246 -> 33
          247 -> 233
          248 -> 189
          249 -> 112
          250 -> 223
          251 -> 0
          252 -> 28
          253 -> 122
          254 -> 158
          else -> 196
        }
        // Even and odd positions use separate running keys, taken from the low and second bytes of
        // seed XOR mask, less the shift and wrapped into 0..255.
        val combined = seed xor mask
        var evenKey = (combined and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((combined and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            // The key is rotated right by 3 within 8 bits and XORed with the character just
            // decoded, so each decoded character feeds the key for the next one of the same
            // parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
          }
          else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        // Cached, so later calls for this slot skip the decoding.
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]!!
    }
  }

  init {
    // Binding runs on the UI thread, and every subscription it makes is tied to serviceLifetime.
    serviceLifetime.launchOnUi {
      bindWithModel()
    }
  }

  @Suppress("UnstableApiUsage")
  private fun bindWithModel() {
    val model = session.protocolModel.filterProviderModel

    // The client sends back the text, the filter kind and the hyperlink model it received. The
    // items are recomputed, and each candidate is modelled with the hyperlink's own id, so the
    // equality check compares only the key, properties, offsets and occurrence flag.
    model.navigate.advise(serviceLifetime) { context ->
      ReadAction.nonBlocking<Filter.ResultItem?> {
        calculateItems(context.text, context.filterKind).firstOrNull { item ->
          createModel(item, context.hyperlink.id) == context.hyperlink
        }
      }
        .expireWhen { serviceLifetime.isNotAlive }
        .withDocumentsCommitted(session.project)
        .finishOnUiThread(ModalityState.any()) { matchedItem ->
          val navigatable = (matchedItem?.hyperlinkInfo ?: return@finishOnUiThread)
          navigatable.navigate(session.project)
        }
        .submit(AppExecutorUtil.getAppExecutorService())
    }

    // The handler returns the task at once and a background read action completes it later.
    model.applyFilter.set { _, context ->
      val highlightersTask = RdTask<List<FilterHighlighterModelBase>>()

      ReadAction.nonBlocking(Runnable {
        // If filtering throws, the error is logged and the client receives an empty list.
        highlightersTask.set(runCatching {
          calculateItems(context.text, context.filterKind).mapNotNull { item ->
            createModel(item, idCounter++)
          }
        }.getOrLogException(LOG) ?: emptyList())
      })
        .expireWhen { serviceLifetime.isNotAlive }
        .withDocumentsCommitted(session.project)
        .submit(AppExecutorUtil.getAppExecutorService())

      highlightersTask
    }
  }

  /**
   * Ids grow across every applyFilter request of this service and are never reset.
   */
  private var idCounter = 0L

  private fun calculateItems(text: String, filterKind: FilterKind): List<Filter.ResultItem> {
    // The text is wrapped in a read-only document so that filters can read its lines and offsets
    // as they would in a console.
    return DocumentImpl(text, true).let { document ->
      document.setReadOnly(true)

      return@let createFilter(filterKind).let { filter ->
        (0 until document.lineCount).asIterable().flatMap { line ->
          val globalOffset = document.getLineStartOffset(line)
          val lineText = EditorHyperlinkSupport.getLineText(document, line, true)
          filter.applyFilter(lineText, globalOffset + lineText.length)?.resultItems ?: emptyList()
        }.let { simpleFilterResults ->
          if (!filter.shouldRunHeavy()) {
            return@let simpleFilterResults
          }

          simpleFilterResults.toMutableList().also { heavyFilterResults ->
            filter.applyHeavyFilter(document, 0, 0) { additionalHighlight ->
              heavyFilterResults += additionalHighlight.resultItems
            }
          }
        }
      }
    }
  }

  /**
   * StackTrace selects the stack-trace extension filters, Console selects the default filters of
   * every console filter provider, and All selects both, with the stack-trace filters first.
   */
  private fun createFilter(filterKind: FilterKind): CompositeFilter {
    val project = session.project
    val stackTrace = filterKind == FilterKind.StackTrace || filterKind == FilterKind.All
    val console = filterKind == FilterKind.Console || filterKind == FilterKind.All

    // Stack-trace filters come first when both kinds are selected.
    return CompositeFilter(project, (
      if (stackTrace) AnalyzeStacktraceUtil.EP_NAME.getExtensions(project)
      else emptyList<Filter>())
                           + if (console) ConsoleFilterProvider.FILTER_PROVIDERS.extensionList.flatMap { provider ->
      provider.getDefaultFilters(project).toList()
    }
    else emptyList<Filter>())
  }

  /**
   * Followed-hyperlink attributes select the followed key; otherwise the key is recovered by
   * matching the highlight attributes against the global scheme.
   */
  private fun createModel(item: Filter.ResultItem, id: Long): FilterHighlighterModelBase? {
    val colorsManager = EditorColorsManager.getInstance()
    val globalScheme = colorsManager.globalScheme
    val key = when (item.followedHyperlinkAttributes) {
      null -> tryRecoverKey(globalScheme, item.highlightAttributes)
      else -> CodeInsightColors.FOLLOWED_HYPERLINK_ATTRIBUTES
    }
    val hyperlinkInfo = item.hyperlinkInfo

    if (hyperlinkInfo == null) {
      // A plain highlight is sent only by key, so one with no recognized key is logged and
      // dropped.
      if (key == null) {
        LOG.warn(decryptString(1267140575, 1267158376, 247840958463L.toInt()) + item.highlightAttributes)
        return null
      }

      return FilterHighlighterModel(
        key.toModel(),
        id,
        BackendHighlighterRegistrationsHost.createDefaultProperties(key),
        item.highlightStartOffset,
        item.highlightEndOffset
      )
    }

    // The flag comes from includeInOccurenceNavigation and is passed to the client unchanged.
    val isOccurrence = hyperlinkInfo.includeInOccurenceNavigation()
    // A hyperlink whose attributes match no known key falls back to the regular hyperlink key.
    val actualKey = key ?: CodeInsightColors.HYPERLINK_ATTRIBUTES

    return FilterHyperlinkModel(
      isOccurrence,
      actualKey.toModel(),
      id,
      BackendHighlighterRegistrationsHost.createDefaultProperties(actualKey),
      item.highlightStartOffset,
      item.highlightEndOffset
    )
  }
}

/** The colour key whose attributes in the scheme are the item's, among those filters use, if any. */
private fun tryRecoverKey(scheme: EditorColorsScheme, attributes: TextAttributes?): TextAttributesKey? =
  if (attributes == null) null
  else listOf(CodeInsightColors.HYPERLINK_ATTRIBUTES, CodeInsightColors.FOLLOWED_HYPERLINK_ATTRIBUTES)
    .firstOrNull { scheme.getAttributes(it) == attributes }
