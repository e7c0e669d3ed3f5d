@file:Suppress("JAVA_MODULE_DOES_NOT_EXPORT_PACKAGE")

package com.jetbrains.thinclient.ui

import com.jetbrains.rd.util.lifetime.Lifetime
import sun.awt.DisplayChangedListener
import sun.java2d.SunGraphicsEnvironment
import java.awt.GraphicsEnvironment

/** Calls the action when a display is added, removed or changes its mode, for as long as the lifetime lasts (never when headless). */
fun addDisplayChangeListener(lifetime: Lifetime, action: () -> Unit) {
  // Any other graphics environment, headless ones included, gets no listener, so the action never
  // runs.
  val environment = GraphicsEnvironment.getLocalGraphicsEnvironment() as? SunGraphicsEnvironment ?: return
  val listener = object : DisplayChangedListener {
    override fun displayChanged() = action()

    // Palette changes are ignored.
    override fun paletteChanged() {}
  }
  environment.addDisplayChangedListener(listener)
  // Removed when the lifetime ends, so the environment stops holding the action.
  lifetime.onTermination { environment.removeDisplayChangedListener(listener) }
}
