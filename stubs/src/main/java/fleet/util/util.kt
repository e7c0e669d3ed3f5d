// Stand-in for the fleet library's util package (vector clocks, causality context): only the members this project calls.
package fleet.util

import kotlinx.serialization.Serializable
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/** A vector clock as sent over RPC: the counter of each replica. */
@Serializable
data class CompressedVectorClock(val clock: Map<String, Long>)

/** Marks a coroutine whose calls carry no clock. */
class WithoutCausalityContextElement : AbstractCoroutineContextElement(WithoutCausalityContextElement) {
  companion object : CoroutineContext.Key<WithoutCausalityContextElement>
}
