// Stand-in for the protocol library's (rd) Statics and logger factory: only the members this project calls.
package com.jetbrains.rd.util

import kotlin.reflect.KClass

/** Makes the protocol library's loggers. */
interface ILoggerFactory

/** A stack of values of one type: the one pushed last is current. */
class Statics<T : Any> private constructor() {
  private val stack = ArrayDeque<T>()

  val current: T? get() = synchronized(stack) { stack.lastOrNull() }

  fun push(value: T): Unit = synchronized(stack) { stack.addLast(value) }

  companion object {
    private val byType = HashMap<KClass<*>, Statics<*>>()

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> of(type: KClass<T>): Statics<T> = synchronized(byType) { byType.getOrPut(type) { Statics<T>() } as Statics<T> }
  }
}
