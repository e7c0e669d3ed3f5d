// Stand-in for the host's protocol UI builder extensions (com.jetbrains.rd.ui.bedsl.extensions): only the members this project calls.
package com.jetbrains.rd.ui.bedsl.extensions

import com.jetbrains.ide.model.uiautomation.BeCollapsiblePanel
import com.jetbrains.ide.model.uiautomation.BeControl

/**
 * The panel gets neither this control nor the title, unlike the host's, which wraps the control.
 */
fun BeControl.inCollapsiblePanel(title: String, expanded: Boolean): BeCollapsiblePanel = BeCollapsiblePanel(expanded)

fun BeControl.setVisibility(visible: Boolean) {
}

/** The control and all controls inside it, depth first. */
fun BeControl.descendants(): Sequence<BeControl> = sequence {
  yield(this@descendants)
  val children: List<BeControl> = when (val control = this@descendants) {
    is com.jetbrains.ide.model.uiautomation.BeGrid -> control.items
    is com.jetbrains.ide.model.uiautomation.BeBordered -> listOf(control.content)
    is com.jetbrains.ide.model.uiautomation.BeBehaviorControl -> listOf(control.content)
    is com.jetbrains.ide.model.uiautomation.BeEditorComboBox -> listOf(control.editor)
    is com.jetbrains.ide.model.uiautomation.BeTreeGrid -> listOf(control.fakeRoot)
    is com.jetbrains.ide.model.uiautomation.BeTreeGridLine -> control.cells + control.children
    else -> emptyList()
  }
  for (child in children) yieldAll(child.descendants())
}

fun <T : BeControl> BeControl.descendantsOfType(type: Class<T>): Sequence<T> = descendants().filter(type::isInstance).map(type::cast)
