// Stand-in for the host's Cell (Kotlin UI DSL): only the members this project calls.
package com.intellij.ui.dsl.builder

import javax.swing.JComponent
import javax.swing.JLabel

/** One component of a [Row]; the stand-in lays every row out left to right, so alignment is not kept. */
class Cell<T : JComponent>(val component: T, private val row: Row) {
  fun align(align: AlignX): Cell<T> = this

  fun resizableColumn(): Cell<T> = this

  fun applyToComponent(task: T.() -> Unit): Cell<T> {
    component.task()
    return this
  }

  /** Calls [listener] with the component whenever its selection or text changes. */
  fun onChanged(listener: (component: T) -> Unit): Cell<T> {
    when (val c = component) {
      is javax.swing.JComboBox<*> -> c.addActionListener { listener(component) }
      is javax.swing.text.JTextComponent -> c.document.addDocumentListener(object : javax.swing.event.DocumentListener {
        override fun insertUpdate(e: javax.swing.event.DocumentEvent) = listener(component)
        override fun removeUpdate(e: javax.swing.event.DocumentEvent) = listener(component)
        override fun changedUpdate(e: javax.swing.event.DocumentEvent) = listener(component)
      })
    }
    return this
  }

  /** The stand-in keeps the same gap everywhere. */
  fun gap(gap: RightGap): Cell<T> = this

  /** The stand-in's dialogs run no input checks. */
  fun validationOnApply(validation: (T) -> com.intellij.openapi.ui.ValidationInfo?): Cell<T> = this

  fun comment(text: String): Cell<T> {
    row.component.add(JLabel(text))
    return this
  }
}
