// Stand-in for the host's UI-automation model of a client's tool window (BeToolWindow): only the members this project calls.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property

enum class BeToolWindowState { Hidden, Shown, Active }

enum class BeToolWindowPosition { Top, Left, Bottom, Right }

/** A text the client shows. */
class BeToolWindowTitle(text: String) {
  val text = Property(text)
}

/** A tool window as a client shows it: where, its title, its state. */
class BeToolWindow(val position: BeToolWindowPosition, title: String, val canCloseContents: Boolean, val sideTool: Boolean) {
  val title = BeToolWindowTitle(title)
  val state = OptProperty<BeToolWindowState>()
}
