package com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.property

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property

/** A connection setting the tab edits as text; [T] is the kind of value the text stands for. */
abstract class ConnectionConfigProperty<T>(val name: String) {
  /**
   * Starts empty; the text is kept as typed, not parsed into T.
   */
  val value: IProperty<String> = Property("")

  /** Hands the text property to the handler on each change of the text. */
  fun subscribeOnChange(lifetime: Lifetime, handler: (IProperty<String>) -> Unit) {
    // Only changes fire, not the value at subscription; the handler gets the property itself, so
    // it reads the latest text.
    value.change.advise(lifetime) { handler(value) }
  }
}
