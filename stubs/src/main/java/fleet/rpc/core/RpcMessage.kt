// Stand-in for the fleet RPC library's RpcMessage: only the members this project calls.
package fleet.rpc.core

import kotlinx.serialization.json.JsonElement

/** The messages of an RPC connection; each carries metadata by key. */
sealed class RpcMessage {
  data class CallRequest(val requestId: String, val service: String, val method: String, val args: JsonElement, val meta: Map<String, JsonElement>) : RpcMessage()

  data class CallResult(val requestId: String, val result: JsonElement, val meta: Map<String, JsonElement>) : RpcMessage()
}
