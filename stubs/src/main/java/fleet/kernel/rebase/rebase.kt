// Stand-in for the fleet kernel's rebase package: only the members this project calls.
package fleet.kernel.rebase

import fleet.kernel.DB
import fleet.util.CompressedVectorClock

/** A client's vector clock. */
class VectorClock(private val clock: Map<String, Long>) {
  fun compressed(): CompressedVectorClock = CompressedVectorClock(clock)
}

/** The clock of the client's changes in the database; the stand-in's database holds none. */
fun getClientClock(db: DB): VectorClock? = null
