/*
 * Measures per-character advance widths of the UI, editor and monospaced fonts and publishes them
 * to a remote control session, so the other side can lay out text with the host's metrics.
 * `initialize` wires display, look-and-feel, color-scheme and registry changes to
 * `updateFontMetrics`, which rebuilds the full set through `getTextRenderingProperties` and
 * `captureMetricsForScales`. `onMisSizedTextRendering` adds keys on demand; they are batched in
 * `scheduledMetricsKeys` and sent by `sendMetricsIfNotYet`. `sentMetricsKeys` is shared by both
 * paths so that no key is sent twice. Registry keys, font names and log texts come from an encoded
 * table that the companion's `decryptString` reads lazily.
 */
@file:Suppress("JAVA_MODULE_DOES_NOT_EXPORT_PACKAGE")

package com.jetbrains.thinclient.unattendedHost

import com.intellij.ide.ui.AntialiasingType
import com.intellij.ide.ui.LafManagerListener
import com.intellij.ide.ui.UISettings
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.editor.colors.EditorColorsListener
import com.intellij.openapi.editor.colors.EditorColorsManager
import com.intellij.openapi.editor.impl.FontFamilyService
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.util.registry.RegistryValue
import com.intellij.openapi.util.registry.RegistryValueListener
import com.intellij.ui.AppUIUtil
import com.intellij.util.getApplication
import com.intellij.util.ui.UIUtil
import com.jetbrains.JBR
import com.jetbrains.codeWithMe.model.CharacterAdvances
import com.jetbrains.codeWithMe.model.FontMetrics
import com.jetbrains.codeWithMe.model.FontMetricsKey
import com.jetbrains.codeWithMe.model.FontType
import com.jetbrains.codeWithMe.model.RemoteControlSession
import com.jetbrains.codeWithMe.model.RemoteTextRenderingProperties
import com.jetbrains.rd.platform.codeWithMe.lux.fractionalMetricsAwtHint
import com.jetbrains.rd.platform.codeWithMe.lux.fractionalMetricsEnabled
import com.jetbrains.rd.platform.codeWithMe.lux.textAntiAliasingHintToLx
import com.jetbrains.rd.platform.codeWithMe.lux.toAwtHint
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.thinclient.ui.addDisplayChangeListener

import java.awt.Font
import java.awt.Graphics2D
import java.awt.GraphicsEnvironment
import java.awt.RenderingHints
import java.awt.font.FontRenderContext
import java.awt.geom.AffineTransform

import javax.swing.SwingUtilities
import javax.swing.UIManager

import sun.java2d.SunGraphicsEnvironment

/**
 * Shared by every method for its info and debug messages.
 */
private val logger = logger<ThinClientFontMetricsReporter>()

class ThinClientFontMetricsReporter {

  // Holds the encoded string table and its cache, shared by all instances.
  companion object {
    // Encoded string table; entries are decoded on first use by decryptString
    private val encryptedStrings: Array<String?>
    /**
     * Parallel to encryptedStrings, with the same slot indexes; each slot is filled on its first
     * lookup and reused afterwards.
     */
    private val decryptedStrings: Array<String?>

    /**
     * Walks two packed blocks, cutting each into length-prefixed chunks and storing one unmasked
     * chunk per slot in encounter order.
     */
    init {
      // count grows by one per chunk across both blocks, so more than 45 chunks in total would
      // overflow this array.
      val strings = arrayOfNulls<String>(45)
      var count = 0
      var data = ""
      var dataLength = data.length
      // The first chunk's length is fixed at 'F'.code, which is 70; each later length is read from
      // the char that precedes its chunk.
      var chunkLength = 'F'.code
      // Starts at -1 because the loop increments position before slicing; on later chunks that
      // increment skips the length-prefix char.
      var position = -1
      var chunkKey = 15
      var lastBlock = false
      while (true) {
        position++
        val chunk = data.substring(position, position + chunkLength).toCharArray()
        for (j in chunk.indices) {
          // The mask cycles every 7 chars: j = 9 uses chunkMask(2). It is combined with the
          // block's key, which is 15 for the first block and 105 for the second.
          chunk[j] = (chunk[j].code xor (chunkKey xor chunkMask(j % 7))).toChar()
        }
        strings[count++] = String(chunk).intern()
        // Leaves position on the next length prefix, which is read below and then skipped by the
        // increment at the loop top.
        position += chunkLength
        if (position < dataLength) {
          // Each following chunk is prefixed by its length
          chunkLength = data[position].code
          continue
        }
        // lastBlock limits the walk to exactly two blocks; the second block starts with a 2-char
        // chunk and key 105.
        if (lastBlock) break
        data = ""
        dataLength = data.length
        chunkLength = 2
        position = -1
        chunkKey = 105
        lastBlock = true
      }
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(45)
    }

    /**
     * Only 0..6 are reached because the caller passes j % 7.
     */
    private fun chunkMask(index: Int): Int = when (index) {
      0 -> 49
      1 -> 5
      2 -> 83
      3 -> 103
      4 -> 52
      5 -> 52
      else -> 121
    }

    /**
     * Maps the low byte of an entry's first char to a shift; 0..254 are listed, and 255 falls to
     * the default.
     */
    private fun substitution(index: Int): Int = when (index) {
      0 -> 188; 1 -> 254; 2 -> 74; 3 -> 255; 4 -> 87; 5 -> 70; 6 -> 173; 7 -> 150; 8 -> 7; 9 -> 146
      10 -> 36; 11 -> 220; 12 -> 40; 13 -> 139; 14 -> 125; 15 -> 168; 16 -> 181; 17 -> 20; 18 -> 128; 19 -> 159
      20 -> 177; 21 -> 38; 22 -> 195; 23 -> 42; 24 -> 68; 25 -> 93; 26 -> 182; 27 -> 52; 28 -> 138; 29 -> 99
      30 -> 4; 31 -> 117; 32 -> 66; 33 -> 253; 34 -> 179; 35 -> 161; 36 -> 207; 37 -> 45; 38 -> 241; 39 -> 2
      40 -> 10; 41 -> 43; 42 -> 63; 43 -> 148; 44 -> 216; 45 -> 122; 46 -> 183; 47 -> 232; 48 -> 147; 49 -> 59
      50 -> 134; 51 -> 240; 52 -> 230; 53 -> 57; 54 -> 72; 55 -> 53; 56 -> 116; 57 -> 106; 58 -> 58; 59 -> 51
      60 -> 214; 61 -> 47; 62 -> 215; 63 -> 8; 64 -> 219; 65 -> 73; 66 -> 135; 67 -> 252; 68 -> 152; 69 -> 136
      70 -> 0; 71 -> 218; 72 -> 160; 73 -> 247; 74 -> 245; 75 -> 244; 76 -> 129; 77 -> 61; 78 -> 12; 79 -> 109
      80 -> 114; 81 -> 126; 82 -> 110; 83 -> 97; 84 -> 141; 85 -> 202; 86 -> 92; 87 -> 170; 88 -> 248; 89 -> 75
      90 -> 78; 91 -> 180; 92 -> 137; 93 -> 208; 94 -> 88; 95 -> 26; 96 -> 246; 97 -> 163; 98 -> 186; 99 -> 235
      100 -> 175; 101 -> 65; 102 -> 151; 103 -> 46; 104 -> 203; 105 -> 19; 106 -> 11; 107 -> 55; 108 -> 101; 109 -> 145
      110 -> 21; 111 -> 225; 112 -> 95; 113 -> 185; 114 -> 37; 115 -> 82; 116 -> 48; 117 -> 144; 118 -> 191; 119 -> 231
      120 -> 6; 121 -> 209; 122 -> 44; 123 -> 154; 124 -> 171; 125 -> 229; 126 -> 131; 127 -> 62; 128 -> 107; 129 -> 67
      130 -> 194; 131 -> 86; 132 -> 16; 133 -> 211; 134 -> 77; 135 -> 236; 136 -> 118; 137 -> 178; 138 -> 130; 139 -> 174
      140 -> 105; 141 -> 96; 142 -> 121; 143 -> 224; 144 -> 210; 145 -> 190; 146 -> 56; 147 -> 199; 148 -> 100; 149 -> 14
      150 -> 3; 151 -> 187; 152 -> 111; 153 -> 239; 154 -> 28; 155 -> 30; 156 -> 9; 157 -> 124; 158 -> 49; 159 -> 156
      160 -> 133; 161 -> 167; 162 -> 25; 163 -> 212; 164 -> 89; 165 -> 242; 166 -> 108; 167 -> 223; 168 -> 33; 169 -> 205
      170 -> 162; 171 -> 226; 172 -> 165; 173 -> 228; 174 -> 238; 175 -> 249; 176 -> 222; 177 -> 69; 178 -> 64; 179 -> 243
      180 -> 140; 181 -> 197; 182 -> 204; 183 -> 98; 184 -> 5; 185 -> 17; 186 -> 84; 187 -> 112; 188 -> 198; 189 -> 39
      190 -> 79; 191 -> 184; 192 -> 120; 193 -> 34; 194 -> 217; 195 -> 115; 196 -> 206; 197 -> 119; 198 -> 24; 199 -> 71
      200 -> 250; 201 -> 189; 202 -> 91; 203 -> 83; 204 -> 196; 205 -> 13; 206 -> 164; 207 -> 251; 208 -> 157; 209 -> 35
      210 -> 155; 211 -> 123; 212 -> 15; 213 -> 237; 214 -> 169; 215 -> 76; 216 -> 233; 217 -> 94; 218 -> 29; 219 -> 80
      220 -> 227; 221 -> 213; 222 -> 90; 223 -> 23; 224 -> 113; 225 -> 102; 226 -> 149; 227 -> 192; 228 -> 103; 229 -> 32
      230 -> 176; 231 -> 158; 232 -> 1; 233 -> 50; 234 -> 104; 235 -> 143; 236 -> 200; 237 -> 153; 238 -> 27; 239 -> 85
      240 -> 166; 241 -> 193; 242 -> 234; 243 -> 54; 244 -> 18; 245 -> 22; 246 -> 172; 247 -> 41; 248 -> 142; 249 -> 60
      250 -> 127; 251 -> 132; 252 -> 81; 253 -> 221; 254 -> 201
      else -> 31
    }

    /**
     * Returns the cached string for the slot, or unmasks the stored chunk with two running byte
     * keys and caches the result.
     */
    private fun decryptString(index: Int, seed: Int, key: Int): String {
      // Only the low 16 bits of index xor key xor the constant select the slot; a slot outside
      // 0..44 throws, and an empty slot throws on the !! below.
      val slot = (index xor key xor 0xffff82e6.toInt()) and 0xffff
      // On a cache hit the seed is ignored, so only the first lookup of a slot determines its
      // text.
      decryptedStrings[slot]?.let { return it }
      val chars = encryptedStrings[slot]!!.toCharArray()
      val shift = substitution(chars[0].code and 0xff)
      val mixed = seed xor key
      // Both keys are wrapped into 0..255. For example, a low byte of 16 with a shift of 40 gives
      // -24, which becomes 232.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions use separate keys, and each key is updated from the char just
      // produced.
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          // Rotates the 8-bit key right by 3, then mixes in the unmasked char, so every output
          // depends on all earlier outputs of the same parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      // Interned and stored so that repeated lookups return the same instance.
      val decoded = String(chars).intern()
      decryptedStrings[slot] = decoded
      return decoded
    }
  }


  // Supplies font metrics and per-code-point widths; getMetrics and codePointWidth below depend on
  // it.
  private val fontMetricsAccessor = JBR.getFontMetricsAccessor()
  // The cast requires the JDK's Sun graphics environment and throws otherwise; it is the reason
  // for the file-level suppression.
  private val graphicsEnvironment = GraphicsEnvironment.getLocalGraphicsEnvironment() as SunGraphicsEnvironment

  // Monitor scales to pre-cache metrics for.
  private val monitorScales: Property<List<Double>> = Property(emptyList())

  /** Set of metrics we sent to the client, as an optimization we won't send the same metrics twice. */
  private val sentMetricsKeys = mutableSetOf<FontMetricsKey>()

  /**
   * Set of metrics we want to capture in next iteration of `EventQueue`.
   **/
  private val scheduledMetricsKeys = mutableSetOf<FontMetricsKey>()


  // Keeps one entry per distinct horizontal scale, sorted: screens at 2.0, 1.0 and 2.0 give [1.0,
  // 2.0]. Assigning the property triggers the advise set up in initialize.
  @Suppress("UndesirableClassUsage")
  private fun updateMonitorScales() {
    monitorScales.value = graphicsEnvironment.screenDevices
      .map { it.defaultConfiguration.defaultTransform.scaleX }
      .distinct()
      .sorted()
  }

  // Scales by 1.1 and rounds to a whole size: 13f becomes 14.3 and then 14f, and 12f becomes 13.2
  // and then 13f.
  private fun aiPanelDefaultFontSize(baseUiFontSize: Float): Float = Math.round(baseUiFontSize * 1.1f).toFloat()

  /**
   * Returns the size/style variants of the UI font whose metrics are captured.
   */
  private fun typicallyUsedFontVariants(baseUiFontSize: Float): List<Pair<Float, Int>> {
    // For a base size of 13 this gives 14 plain, 13 bold, 13 plain, 12 plain, 11 plain and 9
    // plain.
    return listOf(
      Pair(aiPanelDefaultFontSize(baseUiFontSize), Font.PLAIN),
      Pair(baseUiFontSize, Font.BOLD),
      Pair(baseUiFontSize, Font.PLAIN),
      Pair(baseUiFontSize - 1, Font.PLAIN),
      Pair(baseUiFontSize - 2, Font.PLAIN),
      Pair(baseUiFontSize - 4, Font.PLAIN),
    )
  }

  // Builds one FontMetrics entry whose key records every input that affects the widths.
  private fun captureMetrics(
    fontType: FontType,
    font: Font,
    fontStyle: Int,
    fontSize: Float,
    transform: AffineTransform,
    antialiasingHint: Any,
    fractionalMetricsAwtHint: Any?,
  ): FontMetrics {
    // The transform carries the monitor scale, so the widths come out in device space for that
    // scale and hint pair.
    val frc = FontRenderContext(transform, antialiasingHint, fractionalMetricsAwtHint)
    val fontMetrics = fontMetricsAccessor.getMetrics(font, frc)
    // Always 128 widths, one for each code point 0..127 in order.
    val baseCodePointWidths = (0..127).map { codePoint -> fontMetricsAccessor.codePointWidth(fontMetrics, codePoint) }.toFloatArray()

    // Some more characters specially:
    // for editor fonts, we know which font we use as fallback, and we might not measure it's widths reliably.
    val fontWithLigaturesDisabledIfPossible = if (fontType == FontType.Editor) UIUtil.getFontWithFallback(font) else font
    // Editor fonts are measured through the font returned by getFontWithFallback; other types use
    // the font unchanged.
    val fontMetricsWithLigaturesDisabledIfPossible =
      fontMetricsAccessor.getMetrics(fontWithLigaturesDisabledIfPossible, frc)

    // Code points 0x4E00 and 0xAC00 are measured through the fallback-aware metrics and become the
    // second and third CharacterAdvances arguments.
    val latinCodePointWidth = fontMetricsAccessor.codePointWidth(fontMetricsWithLigaturesDisabledIfPossible, 0x4E00)
    val koreanCodePointWidth = fontMetricsAccessor.codePointWidth(fontMetricsWithLigaturesDisabledIfPossible, 0xAC00)

    // monitorScale is taken from the transform's scaleX, and the AWT hints are converted back to
    // the session model's values.
    return FontMetrics(
      key = FontMetricsKey(
        fontType = fontType,
        style = fontStyle,
        fontSize = fontSize,
        monitorScale = transform.scaleX.toFloat(),
        antiAliasing = textAntiAliasingHintToLx(antialiasingHint),
        fractionalMetrics = fractionalMetricsEnabled(fractionalMetricsAwtHint),
      ),
      metrics = CharacterAdvances(baseCodePointWidths, latinCodePointWidth, koreanCodePointWidth),
    )
  }

  // Snapshots the current hints and scales, then captures UI, editor and monospaced metrics, each
  // only when the font name matches its expected table entry.
  private fun getTextRenderingProperties(): RemoteTextRenderingProperties {
    // toInt() keeps only the low 32 bits of the literal; the same key is passed to every lookup in
    // this method.
    val stringKey = 110269924539441L.toInt()
    // true selects the editor scope and false the UI scope; the !! below fails if either hint is
    // null.
    val uiAwtAAHint: Any? = AntialiasingType.getKeyForCurrentScope(false)
    val uiAwtFMHint: Any = AppUIUtil.getAdjustedFractionalMetricsValue()
    val editorAwtAAHint: Any? = AntialiasingType.getKeyForCurrentScope(true)
    val editorAwtFMHint: Any = UISettings.editorFractionalMetricsHint
    val monitorScales: List<Double> = this.monitorScales.value

    // Capture data for font metrics pre-calculation:
    val lujUIAAHint = textAntiAliasingHintToLx(uiAwtAAHint!!)
    val lujUIFMHing = fractionalMetricsEnabled(uiAwtFMHint)
    val lujEditorAAHint = textAntiAliasingHintToLx(editorAwtAAHint!!)
    val lujEditorFMHint = fractionalMetricsEnabled(editorAwtFMHint)
    // Logs the four converted hints and the scale list; the separator texts come from the string
    // table.
    logger.info(decryptString(-934135890 - 14554, 934135890 + 14992, stringKey) + lujUIAAHint +
                decryptString(-934135890 - 14555, 934135890 + 43817, stringKey) + lujUIFMHing +
                decryptString(-934135890 - 14556, -934135890 - 46656, stringKey) + lujEditorAAHint +
                decryptString(-934135890 - 14557, -934135890 - 35869, stringKey) + lujEditorFMHint +
                decryptString(-934135890 - 14558, -934135890 - 31108, stringKey) + monitorScales)

    // The UI font is looked up in UIManager under a key taken from the table.
    val uiFontFromUIManager = UIManager.getFont(decryptString(-934135890 - 14543, 934135890 + 21317, stringKey))
    val uiFontMetrics =
      if (uiFontFromUIManager.name == decryptString(-934135890 - 14544, 934135890 + 40108, stringKey)) {
        val fontVariants: List<Pair<Float, Int>> = typicallyUsedFontVariants(uiFontFromUIManager.size2D)
        // Each of the six variants is expanded across every monitor scale, giving one or two
        // entries per scale.
        val captured = fontVariants.flatMap { (fontSize, fontStyle) ->
          val currentFont = uiFontFromUIManager.deriveFont(fontStyle, fontSize)
          captureMetricsForScales(
            monitorScales,
            this,
            editorAwtAAHint, uiAwtAAHint, editorAwtFMHint, uiAwtFMHint,
            FontType.UI, currentFont, fontStyle, fontSize
          )
        }
        // Used only for logging; it collapses variants that share a size, such as bold and plain.
        val sizes = captured.map { it.key.fontSize }.distinct()
        logger.info(decryptString(-934135890 - 14545, -934135890 - 23583, stringKey) + uiFontFromUIManager.name +
                    decryptString(-934135890 - 14546, -934135890 - 24983, stringKey) + sizes)
        captured
      }
      else {
        logger.info(decryptString(-934135890 - 14547, 934135890 + 46870, stringKey))
        emptyList()
      }

    // Editor metrics use the family and subfamilies of the global color scheme.
    val userEditorFontPreferences = EditorColorsManager.getInstance().globalScheme.fontPreferences
    val userEditorFontName = userEditorFontPreferences.fontFamily
    val editorFontMetrics = if (userEditorFontName == decryptString(-934135890 - 14550, -934135890 - 34053, stringKey)) {
      // A set, so duplicate sizes collapse: an editor size of 13 and a UI size of 13 with an AI
      // size of 14 give {13, 14}.
      val editorFontBasicVariants = setOf(
        userEditorFontPreferences.getSize2D(userEditorFontName),
        uiFontFromUIManager.size2D,
        aiPanelDefaultFontSize(uiFontFromUIManager.size2D),
      )
      val editorFontSubfamilyRegular = userEditorFontPreferences.regularSubFamily
      val editorFontSubfamilyBold = userEditorFontPreferences.boldSubFamily
      // Styles 0..3 cover plain, bold, italic and bold-italic, so the total is sizes × 4 × scales
      // × one to three entries.
      val captured = editorFontBasicVariants.flatMap { fontSize ->
        (0..3).flatMap { fontStyle ->
          val currentFont = FontFamilyService.getFont(
            userEditorFontName,
            editorFontSubfamilyRegular,
            editorFontSubfamilyBold,
            fontStyle, fontSize
          )
          captureMetricsForScales(
            monitorScales,
            this,
            editorAwtAAHint, uiAwtAAHint, editorAwtFMHint, uiAwtFMHint,
            FontType.Editor, currentFont, fontStyle, fontSize
          )
        }
      }
      logger.info(decryptString(-934135890 - 14568, 934135890 + 30094, stringKey) + userEditorFontName +
                  decryptString(-934135890 - 14569, 934135890 + 25091, stringKey) + editorFontBasicVariants)
      captured
    }
    else {
      logger.info(decryptString(-934135890 - 14570, -934135890 - 33080, stringKey))
      emptyList()
    }
    // The monospaced font is captured only at its own size, with style 0.
    val monospacedFontFromUIManager = UIManager.getFont(decryptString(-934135890 - 14571, 934135890 + 29741, stringKey))
    val monospacedFontMetrics =
      if (monospacedFontFromUIManager.name == decryptString(-934135890 - 14572, -934135890 - 26640, stringKey)) {
        val capturedMetrics = captureMetricsForScales(
          monitorScales,
          this,
          editorAwtAAHint, uiAwtAAHint, editorAwtFMHint, uiAwtFMHint,
          FontType.Monospaced, monospacedFontFromUIManager, 0, monospacedFontFromUIManager.size2D
        )
        logger.info(decryptString(-934135890 - 14573, -934135890 - 36571, stringKey) + monospacedFontFromUIManager.size2D)
        capturedMetrics
      }
      else {
        logger.info(decryptString(-934135890 - 14574, -934135890 - 17959, stringKey))
        emptyList()
      }

    // The metrics list is concatenated in the order UI, editor, monospaced.
    return RemoteTextRenderingProperties(
      lujUIAAHint, lujUIFMHing,
      lujEditorAAHint, lujEditorFMHint,
      uiFontMetrics + editorFontMetrics + monospacedFontMetrics)
  }

  // Wires every trigger that should republish metrics; all subscriptions end with the lifetime.
  fun initialize(lifetime: Lifetime, session: RemoteControlSession) {
    val stringKey = 1098062481265L.toInt()
    // The message-bus connection and both registry listeners are removed through this disposable
    // when the lifetime ends.
    val disposable = lifetime.createNestedDisposable()

    // Display changes recompute the scales on the UI thread, which then republishes through the
    // advise below.
    addDisplayChangeListener(lifetime) {
      UIUtil.invokeLaterIfNeeded(this::updateMonitorScales)
    }
    // Scales are filled before subscribing, so the subscription works on a populated list.
    updateMonitorScales()
    monitorScales.advise(lifetime) {
      updateFontMetrics(session)
    }
    with(getApplication()) {
      val connection = messageBus.connect(disposable)
      // A look-and-feel or color-scheme change rebuilds and republishes the full set.
      connection.subscribe(LafManagerListener.TOPIC, LafManagerListener { updateFontMetrics(session) })
      connection.subscribe(EditorColorsManager.TOPIC, EditorColorsListener { updateFontMetrics(session) })
      // A change to either of these two registry keys also republishes.
      Registry.get(decryptString(1449109920 + 39915, 1449109920 + 52870, stringKey)).addListener(object : RegistryValueListener {
        override fun afterValueChanged(value: RegistryValue) {
          updateFontMetrics(session)
        }
      }, disposable)
      Registry.get(decryptString(1449109920 + 39914, 1449109920 + 49040, stringKey)).addListener(object : RegistryValueListener {
        override fun afterValueChanged(value: RegistryValue) {
          updateFontMetrics(session)
        }
      }, disposable)
    }
  }

  // Handles text drawn with metrics the client lacks: it derives a key from the live Graphics2D
  // state and queues it for one batched send.
  fun onMisSizedTextRendering(session: RemoteControlSession, g: Graphics2D) {
    val stringKey = 65835139314273L.toInt()
    // Does nothing unless the registry flag is set; it defaults to false.
    if (!Registry.`is`(decryptString(-1880592360 - 16256, 1880592360 + 3161, stringKey), false)) return

    // Fonts whose family matches none of the three table names are ignored.
    var fontType = when {
      g.font.family == decryptString(-1880592360 - 16243, 1880592360 + 23932, stringKey) -> FontType.Editor
      g.font.family == decryptString(-1880592360 - 16242, -1880592360 - 21458, stringKey) -> FontType.Monospaced
      g.font.family == decryptString(-1880592360 - 16241, 1880592360 + 20739, stringKey) -> FontType.UI
      else -> return
    }

    val usedFont = g.font
    // The key is built from the Graphics2D state: font style, size, device scale and the current
    // text hints.
    val key = FontMetricsKey(
      fontType,
      usedFont.style,
      usedFont.size2D,
      monitorScale = g.deviceConfiguration.defaultTransform.scaleX.toFloat(),
      textAntiAliasingHintToLx(g.getRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING)),
      fractionalMetricsEnabled(g.getRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS)),
    )
    // Emptiness is checked before the add, so only the first key of a batch schedules a flush. For
    // example, calls with A, B and A before the flush cause one invokeLater, which sends A and B.
    val shouldInvokeLater = scheduledMetricsKeys.isEmpty()
    if (!scheduledMetricsKeys.add(key)) {
      return
    }

    if (shouldInvokeLater) {
      // Runs later on the event dispatch thread; clearing after the send empties the set, so the
      // next key schedules a new flush.
      SwingUtilities.invokeLater {
        sendMetricsIfNotYet(session, scheduledMetricsKeys)
        scheduledMetricsKeys.clear()
      }
    }
  }

  // For each key not yet sent, rebuilds the font from the key, measures it again and fires all new
  // entries in one event.
  private fun sendMetricsIfNotYet(
    remoteControlSession: RemoteControlSession,
    metricsKeys: Collection<FontMetricsKey>,
  ) {
    val stringKey = 107750094302594L.toInt()
    val allMetrics = mutableListOf<FontMetrics>()
    for (metricsKey in metricsKeys) {
      // The key is marked as sent before it is captured; a key already present only produces the
      // debug message.
      if (sentMetricsKeys.add(metricsKey)) {
        val font = when (metricsKey.fontType) {
          FontType.UI -> UIManager.getFont(decryptString(2045216280 + 26921, -2045216280 - 28644, stringKey))
            .deriveFont(metricsKey.style, metricsKey.fontSize)
          // Editor fonts use the family from the table with the current scheme's regular and bold
          // subfamilies.
          FontType.Editor -> {
            val fontPreferences = EditorColorsManager.getInstance().globalScheme.fontPreferences
            FontFamilyService.getFont(
              decryptString(2045216280 + 26926, -2045216280 - 18273, stringKey),
              fontPreferences.regularSubFamily,
              fontPreferences.boldSubFamily,
              metricsKey.style, metricsKey.fontSize
            )
          }
          FontType.Monospaced -> UIManager.getFont(decryptString(2045216280 + 26922, 2045216280 + 15189, stringKey))
            .deriveFont(metricsKey.style, metricsKey.fontSize)
        }
        // A uniform scale from the key, matching the transforms built in captureMetricsForScales.
        val scaleTransform = AffineTransform.getScaleInstance(metricsKey.monitorScale.toDouble(), metricsKey.monitorScale.toDouble())
        val antialiasingHint = metricsKey.antiAliasing.toAwtHint()
        val fractionalMetricsHint = metricsKey.fractionalMetrics.fractionalMetricsAwtHint()
        val fontMetrics = captureMetrics(metricsKey.fontType, font, metricsKey.style, metricsKey.fontSize, scaleTransform, antialiasingHint, fractionalMetricsHint)
        logger.info(decryptString(2045216280 + 26923, 2045216280 + 18348, stringKey) + metricsKey)
        allMetrics.add(fontMetrics)
      } else {
        logger.debug {
          decryptString(2045216280 + 26932, -2045216280 - 507, stringKey) + metricsKey +
          decryptString(2045216280 + 26933, -2045216280 - 29103, stringKey)
        }
      }
    }
    // Nothing is fired when every key had already been sent.
    if (allMetrics.isNotEmpty()) {
      remoteControlSession.additionalFontMetrics.fire(allMetrics)
    }
  }

  // Produces one to three entries per monitor scale, one for each hint pair the font might be
  // rendered with.
  private fun captureMetricsForScales(
    monitorScales: List<Double>,
    reporter: ThinClientFontMetricsReporter,
    editorAwtAAHint: Any?,
    uiAwtAAHint: Any?,
    editorAwtFMHint: Any?,
    uiAwtFMHint: Any?,
    fontType: FontType,
    font: Font,
    fontStyle: Int,
    fontSize: Float
  ) = monitorScales.flatMap { scale ->
    val scaleTransform = AffineTransform.getScaleInstance(scale, scale)
    val captured = mutableListOf<FontMetrics>()
    // Editor fonts use the editor hints and every other type uses the UI hints.
    val editorAwtAAHintForFontType = if (fontType == FontType.Editor) editorAwtAAHint else uiAwtAAHint
    val editorAwtFMHintForFontType = if (fontType == FontType.Editor) editorAwtFMHint else uiAwtFMHint
    // For the current font type, capture its hints:
    captured.add(
      reporter.captureMetrics(
        fontType, font, fontStyle, fontSize, scaleTransform, editorAwtAAHintForFontType!!, editorAwtFMHintForFontType
      )
    )
    // A second pair uses the UI antialiasing hint with the other side's fractional metrics. For
    // example, a UI font whose two fractional hints differ gets UI antialiasing with editor
    // fractional metrics.
    if (
      fontType != FontType.Monospaced && editorAwtFMHint != uiAwtFMHint
      || fontType == FontType.Editor && editorAwtAAHint != uiAwtAAHint
    ) { // Not only current, but also the "preview" font type:
      val awtFMHint = if (fontType == FontType.Editor) uiAwtFMHint else editorAwtFMHint
      captured.add(
        reporter.captureMetrics(
          fontType, font, fontStyle, fontSize, scaleTransform, uiAwtAAHint!!, awtFMHint
        )
      )
    }
    // Editor font with both hints differing: also UI antialiasing combined with editor fractional metrics
    if (fontType == FontType.Editor && editorAwtAAHint != uiAwtAAHint && editorAwtFMHint != uiAwtFMHint) {
      // For an editor font where both hints differ, the three pairs are editor/editor, UI/UI and
      // UI antialiasing with editor fractional metrics.
      captured.add(
        reporter.captureMetrics(
          fontType, font, fontStyle, fontSize, scaleTransform, uiAwtAAHint!!, editorAwtFMHint
        )
      )
    }
    captured
  }

  // Recomputes all metrics when the registry flag is set (it defaults to false) and resets the
  // sent keys to exactly the published ones.
  private fun updateFontMetrics(session: RemoteControlSession) {
    val stringKey = 131425154071113L.toInt()
    if (Registry.`is`(decryptString(845270430 - 54553, -845270430 + 63061, stringKey), false)) {
      val textRenderingProperties = getTextRenderingProperties()

      // Published before the reset, so sentMetricsKeys describes this snapshot; keys sent earlier
      // on demand become eligible to be sent again.
      session.textRenderingProperties.set(textRenderingProperties)

      sentMetricsKeys.clear()
      textRenderingProperties.fontMetrics.forEach { fontMetrics -> sentMetricsKeys.add(fontMetrics.key) }
    }
  }
}
