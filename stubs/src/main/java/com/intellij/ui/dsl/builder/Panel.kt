// Stand-in for the host's Panel (Kotlin UI DSL): only the members this project calls.
package com.intellij.ui.dsl.builder

import javax.swing.BorderFactory
import javax.swing.BoxLayout
import javax.swing.JComponent
import javax.swing.JPanel

/** Rows stacked top to bottom in [container]. */
class Panel(private val container: JComponent) {
  init {
    container.layout = BoxLayout(container, BoxLayout.Y_AXIS)
  }

  fun row(label: String? = null, init: Row.() -> Unit): Row {
    val row = Row(label)
    row.init()
    container.add(row.component)
    return row
  }

  fun group(title: String, init: Panel.() -> Unit): Row {
    val content = JPanel()
    content.border = BorderFactory.createTitledBorder(title)
    Panel(content).init()
    return row { cell(content) }
  }

  /** A nested panel of rows. */
  fun panel(init: Panel.() -> Unit): Row {
    val content = JPanel()
    Panel(content).init()
    return row { cell(content) }
  }

  /** The stand-in lays out with one spacing, so the configuration is not kept. */
  fun customizeSpacingConfiguration(spacingConfiguration: IntelliJSpacingConfiguration, init: Panel.() -> Unit) {
    init()
  }

  /** Rows whose radio buttons form one group; bind it to choose one of their values. */
  fun buttonsGroup(title: String? = null, init: Panel.() -> Unit): ButtonsGroup {
    val group = ButtonsGroup()
    val previous = ButtonsGroup.current.get()
    ButtonsGroup.current.set(group)
    try {
      init()
    }
    finally {
      ButtonsGroup.current.set(previous)
    }
    return group
  }

  fun collapsibleGroup(title: String, init: Panel.() -> Unit): CollapsibleRow {
    val content = JPanel()
    Panel(content).init()
    val result = CollapsibleRow(title, content)
    container.add(result.component)
    return result
  }
}
