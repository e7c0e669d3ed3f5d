// Stand-in for the protocol library's (rd) ISignal: only the members this project calls.
package com.jetbrains.rd.util.reactive

interface ISignal<T> : ISource<T> {
  fun fire(value: T)
}
