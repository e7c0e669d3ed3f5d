package com.jetbrains.thinclient.lux.adapter

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import java.awt.event.HierarchyEvent
import java.awt.event.HierarchyListener

/** Sends the panel's place on the screen to the backend when it is put in another parent and shown, while the lifetime lasts. */
internal class LuxPanelParentListener(private val lifetime: Lifetime, private val panel: LuxFrontendPanel) : HierarchyListener {
  override fun hierarchyChanged(e: HierarchyEvent) {
    // Other hierarchy changes, such as being shown or becoming displayable, are ignored.
    // changeFlags is a long; PARENT_CHANGED is in its low bits, so converting it to Int keeps the
    // test intact.
    if ((e.changeFlags.toInt() and HierarchyEvent.PARENT_CHANGED) == 0) return
    // A panel that isn't showing is skipped; its place is sent only by a later event, after it is
    // shown.
    if (lifetime.isAlive && panel.isShowing) panel.adapter.updatePositionForModel()
  }
}
