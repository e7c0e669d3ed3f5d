// Stand-in for the host's StoredProperty: only the members this project calls.
package com.intellij.openapi.components

import kotlin.reflect.KProperty

/** A property of a [BaseState], named after the member it backs. */
class StoredProperty<T>(private val defaultValue: T) {
  var name: String? = null
    private set

  private var value: T = defaultValue

  val isEqualToDefault: Boolean
    get() = value == defaultValue

  operator fun provideDelegate(thisRef: BaseState, property: KProperty<*>): StoredProperty<T> = apply { name = property.name }

  operator fun getValue(thisRef: BaseState, property: KProperty<*>): T = value

  operator fun setValue(thisRef: BaseState, property: KProperty<*>, value: T) {
    this.value = value
  }
}
