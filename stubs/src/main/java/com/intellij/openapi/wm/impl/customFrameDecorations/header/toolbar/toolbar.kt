// Stand-in for the host's main-toolbar header functions: only the members this project calls.
package com.intellij.openapi.wm.impl.customFrameDecorations.header.toolbar

import com.intellij.openapi.actionSystem.ActionButtonComponent
import java.awt.Color
import javax.swing.JComponent

/** The header's background behind a button in that state. */
fun getHeaderBackgroundColor(component: JComponent, state: Int): Color =
  if (state == ActionButtonComponent.PUSHED) Color.GRAY else Color.LIGHT_GRAY
