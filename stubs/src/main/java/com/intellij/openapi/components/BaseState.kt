// Stand-in for the host's BaseState: only the members this project calls.
package com.intellij.openapi.components

/** Persistent settings made of stored properties, each declared with `by property(default)`. */
abstract class BaseState {
  private val properties = ArrayList<StoredProperty<Any?>>()

  protected fun <T> property(defaultValue: T): StoredProperty<T> =
    StoredProperty(defaultValue).also {
      @Suppress("UNCHECKED_CAST")
      properties.add(it as StoredProperty<Any?>)
    }

  fun __getProperties(): List<StoredProperty<Any?>> = properties
}
