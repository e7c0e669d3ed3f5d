// Stand-in for the rhizome database's DbContext (fleet kernel): only the members this project calls.
package com.jetbrains.rhizomedb

/** The database a coroutine reads; the stand-in host has none, so none is ever bound. */
class DbContext<out Q> private constructor(val impl: Q) {
  companion object {
    fun isBound(): Boolean = false
  }
}
