// Stand-in for the protocol library's (rd) collection functions: only the members this project calls.
package com.jetbrains.rd.util

import com.jetbrains.rd.util.lifetime.Lifetime

/** Adds a value not yet held for the lifetime: when it ends, the value is removed. */
fun <T> MutableCollection<T>.addUnique(lifetime: Lifetime, value: T) {
  require(value !in this) { "Already added: $value" }
  add(value)
  lifetime.onTermination { remove(value) }
}

/** Puts a key not yet held for the lifetime: when it ends, the key is removed. */
fun <K, V> MutableMap<K, V>.addUnique(lifetime: Lifetime, key: K, value: V) {
  require(key !in this) { "Already added: $key" }
  put(key, value)
  lifetime.onTermination { remove(key) }
}

/** Puts the value for the lifetime: when it ends, the key is removed. */
fun <K, V> MutableMap<K, V>.put(lifetime: Lifetime, key: K, value: V) {
  put(key, value)
  lifetime.onTermination { remove(key) }
}

/** Runs the action; a failure of it is dropped. */
inline fun catch(action: () -> Unit) {
  // Drops failures unlogged in this stub; rd logs them.
  try {
    action()
  }
  catch (e: Throwable) {
  }
}
