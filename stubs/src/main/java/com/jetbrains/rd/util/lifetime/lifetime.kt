// Stand-in for the protocol library's (rd) lifetime functions: only the members this project calls.
package com.jetbrains.rd.util.lifetime

val Lifetime.isAlive: Boolean
  get() = status == LifetimeStatus.Alive

val Lifetime.isNotAlive: Boolean
  get() = !isAlive
