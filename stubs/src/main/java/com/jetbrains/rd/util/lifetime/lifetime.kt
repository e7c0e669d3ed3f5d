// Stand-in for the protocol library's (rd) lifetime functions: only the members this project calls.
package com.jetbrains.rd.util.lifetime

val Lifetime.isAlive: Boolean
  get() = status == LifetimeStatus.Alive

val Lifetime.isNotAlive: Boolean
  get() = !isAlive

/** A lifetime that ends when either of the two ends. */
fun Lifetime.intersect(other: Lifetime): Lifetime {
  val both = LifetimeDefinition(this)
  if (!other.onTerminationIfAlive { both.terminate() }) both.terminate()
  return both
}
