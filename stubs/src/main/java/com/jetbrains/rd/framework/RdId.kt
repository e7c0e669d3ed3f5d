// Stand-in for the protocol library's (rd) RdId: only the members this project calls.
package com.jetbrains.rd.framework

/** The id of an entity bound to a protocol. */
data class RdId(val hash: Long) {
  companion object {
    val Null = RdId(0)
  }
}
