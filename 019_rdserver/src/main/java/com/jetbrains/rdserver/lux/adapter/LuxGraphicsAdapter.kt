package com.jetbrains.rdserver.lux.adapter

import com.jetbrains.rdserver.lux.awt.graphics.LuxGraphicsConfiguration
import com.jetbrains.rdserver.lux.services.LuxHostConnection
import java.awt.Color
import java.awt.Font
import java.awt.FontMetrics
import java.awt.Graphics2D
import java.awt.GraphicsConfiguration
import java.awt.Window
import java.awt.image.BufferedImage

/**
 * The drawing side of a bound window: draws go to a back buffer of the window's size, and are counted until
 * flushed. Sending the drawn frames to the client is the protocol's renderer, which is not rebuilt here.
 */
class LuxGraphicsAdapter(val connection: LuxHostConnection, private val window: Window) {
  private var operations = 0
  private var configuration: GraphicsConfiguration? = null

  var backBuffer: BufferedImage = newBuffer()
    private set
  var color: Color? = null
  var background: Color? = null
  var font: Font? = null

  /**
   * Each side is at least 1, because BufferedImage rejects a zero width or height. A 0×0 window
   * gets a 1×1 buffer.
   */
  private fun newBuffer() = BufferedImage(window.width.coerceAtLeast(1), window.height.coerceAtLeast(1), BufferedImage.TYPE_INT_ARGB)

  fun createGraphics(): Graphics2D {
    // After a resize a new buffer replaces the old one, and earlier drawing is dropped.
    if (backBuffer.width != window.width.coerceAtLeast(1) || backBuffer.height != window.height.coerceAtLeast(1)) backBuffer = newBuffer()
    // Each Graphics handed out counts as one operation until flush or clear resets the count.
    operations++
    return backBuffer.createGraphics().also { g ->
      color?.let { g.color = it }
      // Color, background and font apply only when set. Otherwise the Graphics keeps its defaults.
      background?.let { g.background = it }
      font?.let { g.font = it }
    }
  }

  fun getFontMetrics(font: Font): FontMetrics = backBuffer.createGraphics().getFontMetrics(font)

  fun setGraphicsConfiguration(gc: LuxGraphicsConfiguration) {
    configuration = gc
  }

  fun drawOperationsCollected(): Int = operations

  fun flush() {
    operations = 0
  }

  fun clear() {
    operations = 0
  }

  fun dispose() {
    // Releases the image's cached resources. The buffer object itself stays usable.
    backBuffer.flush()
  }
}
