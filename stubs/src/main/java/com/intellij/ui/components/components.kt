// Stand-in for the host's component functions (com.intellij.ui.components): only the members this project calls.
package com.intellij.ui.components

import java.awt.Font
import javax.swing.JEditorPane
import javax.swing.event.HyperlinkListener

/** A read-only HTML pane. */
fun htmlComponent(text: String = "", font: Font? = null, hyperlinkListener: HyperlinkListener? = null): JEditorPane =
  JEditorPane("text/html", text).apply {
    isEditable = false
    if (font != null) this.font = font
    if (hyperlinkListener != null) addHyperlinkListener(hyperlinkListener)
  }
