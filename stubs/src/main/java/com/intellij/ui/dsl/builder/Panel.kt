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

  fun collapsibleGroup(title: String, init: Panel.() -> Unit): CollapsibleRow {
    val content = JPanel()
    Panel(content).init()
    val result = CollapsibleRow(title, content)
    container.add(result.component)
    return result
  }
}
