package com.jetbrains.thinclient.lux.swing

import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.lux.adapter.LuxFrontendPanelAdapter
import java.awt.Graphics
import javax.swing.JPanel

/** The client's Swing panel of a mirrored backend window, bound to its model by its adapter while the lifetime lasts. */
class LuxFrontendPanel(val luxId: String, lifetime: Lifetime, model: LxPanel) : JPanel(null) {
  /**
   * Created with the panel, so each panel has its own adapter bound to the same lifetime. The null
   * layout means children are placed by their bounds, not by a layout manager.
   */
  val adapter = LuxFrontendPanelAdapter(lifetime, this, model)

  override fun paintComponent(g: Graphics) {
    // The background is painted first and the adapter draws on top of it; swapping the two would
    // paint over the adapter's drawing.
    super.paintComponent(g)
    adapter.paintComponent(g)
  }

  /** Told of each change the panel receives from the backend and sends to it. */
  interface LuxComponentSignalListener {
    fun signalReceived(name: String, value: Any?)

    fun signalSent(name: String, value: Any?)
  }
}
