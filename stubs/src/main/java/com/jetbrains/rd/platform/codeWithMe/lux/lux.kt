// Stand-in for the host's remote-UI (lux) conversions (rendering hints, points, sizes, cursors): only the members this project calls.
package com.jetbrains.rd.platform.codeWithMe.lux

import com.jetbrains.rd.ide.model.LxCursor
import com.jetbrains.rd.ide.model.LxPoint
import com.jetbrains.rd.ide.model.LxRectangle
import com.jetbrains.rd.ide.model.LxSize
import java.awt.Cursor
import java.awt.Dimension
import java.awt.Point
import java.awt.Rectangle
import java.awt.RenderingHints

/** Text antialiasing as the remote UI carries it, one for each AWT hint value. */
enum class LxTextAntialiasing(val awtHint: Any) {
  Default(RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT),
  Off(RenderingHints.VALUE_TEXT_ANTIALIAS_OFF),
  On(RenderingHints.VALUE_TEXT_ANTIALIAS_ON),
  Gasp(RenderingHints.VALUE_TEXT_ANTIALIAS_GASP),
  LcdHrgb(RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB),
  LcdHbgr(RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HBGR),
  LcdVrgb(RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_VRGB),
  LcdVbgr(RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_VBGR),
}

fun textAntiAliasingHintToLx(hint: Any?): LxTextAntialiasing =
  LxTextAntialiasing.entries.firstOrNull { it.awtHint == hint } ?: LxTextAntialiasing.Default

fun LxTextAntialiasing.toAwtHint(): Any = awtHint

fun fractionalMetricsEnabled(hint: Any?): Boolean = hint == RenderingHints.VALUE_FRACTIONALMETRICS_ON

fun Boolean.fractionalMetricsAwtHint(): Any =
  if (this) RenderingHints.VALUE_FRACTIONALMETRICS_ON else RenderingHints.VALUE_FRACTIONALMETRICS_OFF

fun Point.toLx(): LxPoint = LxPoint(x.toDouble(), y.toDouble())

fun Dimension.toLx(): LxSize = LxSize(width, height)

fun Cursor.toLx(): LxCursor = LxCursor(type)

fun fromLx(size: LxSize): Dimension = Dimension(size.width, size.height)

fun fromLx(rectangle: LxRectangle): Rectangle = Rectangle(rectangle.x, rectangle.y, rectangle.width, rectangle.height)

fun fromLx(cursor: LxCursor): Cursor = Cursor.getPredefinedCursor(cursor.type)
