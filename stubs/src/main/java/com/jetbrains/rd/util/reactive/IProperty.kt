// Stand-in for the protocol library's (rd) IProperty: only the members this project calls.
package com.jetbrains.rd.util.reactive

interface IProperty<T> : IPropertyView<T> {
  override var value: T

  fun set(value: T) {
    this.value = value
  }
}
