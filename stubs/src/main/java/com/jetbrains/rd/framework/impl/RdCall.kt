// Stand-in for the protocol library's (rd) RdCall: only the members this project calls.
package com.jetbrains.rd.framework.impl

import com.jetbrains.rd.util.lifetime.Lifetime

/** A call between the frontend and the backend: one side sets the handler, the other starts calls. */
class RdCall<TReq, TRes> {
  private var handler: ((Lifetime, TReq) -> RdTask<TRes>)? = null

  fun set(handler: (Lifetime, TReq) -> RdTask<TRes>) {
    this.handler = handler
  }

  fun set(handler: (TReq) -> TRes) {
    this.handler = { _, request -> RdTask<TRes>().also { it.set(handler(request)) } }
  }

  fun start(lifetime: Lifetime, request: TReq): RdTask<TRes> =
    (handler ?: throw IllegalStateException("No handler of the call")).invoke(lifetime, request)

  suspend fun startSuspending(request: TReq): TRes = start(Lifetime.Eternal, request).await()

  suspend fun startSuspending(lifetime: Lifetime, request: TReq): TRes = start(lifetime, request).await()
}
