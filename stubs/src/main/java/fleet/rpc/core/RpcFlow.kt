// Stand-in for the fleet RPC library's RpcFlow: only the members this project calls.
package fleet.rpc.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/** A flow that the RPC layer carries to the other side. */
class RpcFlow<T>(val flow: Flow<T>) {
  companion object {
    fun <T> empty(): RpcFlow<T> = RpcFlow(emptyFlow())
  }
}

fun <T> Flow<T>.toRpc(): RpcFlow<T> = RpcFlow(this)
