// Stand-in for the fleet RPC library's client package: only the members this project calls.
package fleet.rpc.client

import fleet.rpc.core.RpcMessage

/** Sees each call request before it is sent and each result when it comes. */
interface RpcInterceptor {
  suspend fun interceptCallRequest(request: RpcMessage.CallRequest): RpcMessage.CallRequest = request

  suspend fun interceptCallResult(displayName: String, result: RpcMessage.CallResult) {}
}

class RpcCausalityTimeout(message: String, cause: Throwable?) : RuntimeException(message, cause)
