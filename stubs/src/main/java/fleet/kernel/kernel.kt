// Stand-in for the fleet kernel (the shared database and its clocks): only the members this project calls.
package fleet.kernel

import fleet.util.CompressedVectorClock
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/** A snapshot of the kernel's database. */
class DB

/** The database of the current coroutine; the stand-in host binds none. */
fun db(): DB = throw IllegalStateException("No database is bound")

/** Changes the kernel's database; a coroutine's context names the one it uses. */
class Transactor : AbstractCoroutineContextElement(Transactor) {
  companion object : CoroutineContext.Key<Transactor>
}

class TimedOutWaitingForClockException(message: String) : RuntimeException(message)

/** Waits until the database has seen every change the clock counts; the stand-in host's database has no changes to wait for. */
suspend fun CompressedVectorClock.await() {}
