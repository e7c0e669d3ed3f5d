// Stand-in for the host's frontend DnDClientSource: only the members this project calls.
package com.jetbrains.rdclient.projectView

import com.intellij.ide.dnd.DnDDragStartBean
import com.intellij.ide.dnd.DnDSource
import com.intellij.ide.projectView.impl.AbstractProjectViewPane

/** A project view's drag source; [getName] names what is dragged. */
abstract class DnDClientSource(private val pane: AbstractProjectViewPane) : DnDSource {
  open fun getName(bean: DnDDragStartBean): String? = null
}
