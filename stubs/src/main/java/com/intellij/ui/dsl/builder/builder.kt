// Stand-in for the host's Kotlin UI DSL functions (com.intellij.ui.dsl.builder): only the members this project calls.
package com.intellij.ui.dsl.builder

import com.intellij.openapi.ui.DialogPanel
import javax.swing.JTextField

fun panel(init: Panel.() -> Unit): DialogPanel {
  val result = DialogPanel()
  Panel(result).init()
  return result
}

fun <T : JTextField> Cell<T>.columns(columns: Int): Cell<T> = applyToComponent { this.columns = columns }

fun <T : javax.swing.JTextArea> Cell<T>.rows(rows: Int): Cell<T> = applyToComponent { this.rows = rows }

