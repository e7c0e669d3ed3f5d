// Stand-in for the client's renderer of mirrored backend windows: the renderer is not rebuilt, so it draws nothing
// and holds no bitmap; its listeners are kept for the adapter.
package com.jetbrains.thinclient.lux.rendering

import com.jetbrains.rd.ide.model.LxGraphics
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import java.awt.Graphics2D

class LuxRenderer(private val lifetime: Lifetime, private val panel: LuxFrontendPanel, private val graphics: LxGraphics) {
  /**
   * A plain list with no locking, so add to it and read it on one thread.
   */
  val listeners: MutableList<LuxRendererListener> = mutableListOf()

  fun getBitmapSizeInBytes(): Long = 0L

  fun updateRenderer() {}

  fun draw(g: Graphics2D) {}
}
