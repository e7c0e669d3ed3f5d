// Stand-in for the host's UI-automation model BeCollapsiblePanel: only the members this project calls.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.Property

/** A titled panel whose content may be folded away. */
class BeCollapsiblePanel(expanded: Boolean) : BeControl() {
  val isExpanded = Property(expanded)
}
