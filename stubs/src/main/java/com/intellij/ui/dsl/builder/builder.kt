// Stand-in for the host's Kotlin UI DSL functions (com.intellij.ui.dsl.builder): only the members this project calls.
package com.intellij.ui.dsl.builder

import com.intellij.openapi.ui.DialogPanel
import com.intellij.openapi.ui.ComboBox
import com.intellij.openapi.ui.TextFieldWithBrowseButton
import javax.swing.AbstractButton
import javax.swing.ButtonGroup
import javax.swing.JTextField
import kotlin.reflect.KMutableProperty0

fun panel(init: Panel.() -> Unit): DialogPanel {
  val result = DialogPanel()
  val previous = building.get()
  building.set(result)
  try {
    Panel(result).init()
  }
  finally {
    building.set(previous)
  }
  return result
}

/** The outermost panel being built on this thread, which bound cells write back to on apply. */
private val building = ThreadLocal<DialogPanel?>()

private fun onApply(callback: () -> Unit) {
  building.get()?.registerApply(callback)
}

fun <T> KMutableProperty0<T>.toMutableProperty(): MutableProperty<T> = object : MutableProperty<T> {
  override fun get(): T = this@toMutableProperty.get()
  override fun set(value: T) = this@toMutableProperty.set(value)
}

fun <T : Any> KMutableProperty0<T>.toNullableProperty(): MutableProperty<T?> = object : MutableProperty<T?> {
  override fun get(): T? = this@toNullableProperty.get()
  override fun set(value: T?) {
    if (value != null) this@toNullableProperty.set(value)
  }
}

fun Cell<TextFieldWithBrowseButton>.bindText(property: KMutableProperty0<String>): Cell<TextFieldWithBrowseButton> {
  component.text = property.get()
  onApply { property.set(component.text) }
  return this
}

fun <T> Cell<ComboBox<T>>.bindItem(property: MutableProperty<T?>): Cell<ComboBox<T>> {
  component.selectedItem = property.get()
  @Suppress("UNCHECKED_CAST")
  onApply { property.set(component.selectedItem as T?) }
  return this
}

fun <T : AbstractButton> Cell<T>.selected(value: Boolean): Cell<T> {
  component.isSelected = value
  return this
}

/** The radio buttons of a group and the values they stand for. */
class ButtonsGroup {
  private val buttons = LinkedHashMap<AbstractButton, Any?>()
  private val group = ButtonGroup()

  fun add(button: AbstractButton, value: Any?) {
    buttons[button] = value
    group.add(button)
  }

  fun <T> bind(property: MutableProperty<T>, type: Class<T>) {
    buttons.entries.firstOrNull { it.value == property.get() }?.key?.isSelected = true
    onApply {
      buttons.entries.firstOrNull { it.key.isSelected }?.let { property.set(type.cast(it.value)) }
    }
  }

  companion object {
    @JvmField
    val current = ThreadLocal<ButtonsGroup?>()
  }
}

interface MutableProperty<T> {
  fun get(): T
  fun set(value: T)
}

/** The stand-in lays out with one spacing; the values are kept for subclasses to override. */
open class IntelliJSpacingConfiguration {
  open val verticalComponentGap: Int = 6
}

enum class RightGap { SMALL, COLUMNS }

enum class TopGap { SMALL, MEDIUM }

fun <T : JTextField> Cell<T>.columns(columns: Int): Cell<T> = applyToComponent { this.columns = columns }

fun <T : javax.swing.JTextArea> Cell<T>.rows(rows: Int): Cell<T> = applyToComponent { this.rows = rows }

