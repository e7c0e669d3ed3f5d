package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.platform.codeWithMe.lux.LxTextAntialiasing

/** The fonts whose metrics the client measures for the host's remote UI. */
enum class FontType { UI, Editor, Monospaced }

/** One measured font: its type, style and size, the monitor's scale and the text hints. */
data class FontMetricsKey(
  val fontType: FontType,
  val style: Int,
  val fontSize: Float,
  val monitorScale: Float,
  val antiAliasing: LxTextAntialiasing,
  val fractionalMetrics: Boolean,
)

/** The advances of the code points 0..127, and of one CJK and one Hangul character. */
class CharacterAdvances(val baseCodePointWidths: FloatArray, val cjkCodePointWidth: Float, val koreanCodePointWidth: Float)

/**
 * Pairs one font's key with its measured advances. This is not a data class, so two instances with
 * the same key and the same advances are not equal; equality is by identity.
 */
class FontMetrics(val key: FontMetricsKey, val metrics: CharacterAdvances)

/** The client's text hints for its UI and its editor, and the metrics measured with them. */
data class RemoteTextRenderingProperties(
  val uiAntiAliasing: LxTextAntialiasing,
  val uiFractionalMetrics: Boolean,
  val editorAntiAliasing: LxTextAntialiasing,
  val editorFractionalMetrics: Boolean,
  val fontMetrics: List<FontMetrics>,
)
