// Stand-in for the protocol library's (rd) RdCall: only the members this project calls.
package com.jetbrains.rd.framework.impl

import com.jetbrains.rd.framework.RdTaskResult
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.reactive.IScheduler
import kotlinx.coroutines.CancellationException

/** A call between the frontend and the backend: one side sets the handler, the other starts calls. */
class RdCall<TReq, TRes> {
  private var handler: ((Lifetime, TReq) -> RdTask<TRes>)? = null

  fun set(handler: (Lifetime, TReq) -> RdTask<TRes>) {
    this.handler = handler
  }

  /** The stand-in runs the handler on the caller's thread; the schedulers are not used. */
  fun set(cancellationScheduler: IScheduler?, handlerScheduler: IScheduler?, handler: (Lifetime, TReq) -> RdTask<TRes>) {
    this.handler = handler
  }

  fun set(handler: (TReq) -> TRes) {
    this.handler = { _, request -> RdTask<TRes>().also { it.set(handler(request)) } }
  }

  /**
   * This stub runs this side's own handler on the caller's thread, unlike rd, which sends the
   * request over the wire to the handler on the other side.
   */
  fun start(lifetime: Lifetime, request: TReq): RdTask<TRes> =
    (handler ?: throw IllegalStateException("No handler of the call")).invoke(lifetime, request)

  suspend fun startSuspending(request: TReq): TRes = start(Lifetime.Eternal, request).await()

  suspend fun startSuspending(lifetime: Lifetime, request: TReq): TRes = start(lifetime, request).await()

  /** Starts a call and hands its result to the handler on the scheduler, unless the lifetime has ended by then. */
  fun startAndAdviseOn(lifetime: Lifetime, scheduler: IScheduler, request: TReq, handler: (RdTaskResult<TRes>) -> Unit) {
    val task = try {
      start(lifetime, request)
    }
    catch (e: Exception) {
      scheduler.queue { handler(RdTaskResult.Fault(e)) }
      return
    }
    task.result.invokeOnCompletion { error ->
      val result: RdTaskResult<TRes> = when (error) {
        null -> RdTaskResult.Success(@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class) task.result.getCompleted())
        is CancellationException -> RdTaskResult.Cancelled()
        else -> RdTaskResult.Fault(error)
      }
      scheduler.queue { if (lifetime.isAlive) handler(result) }
    }
  }
}

/** Starts a call and hands its result to the handler once it succeeds; a failed or cancelled call hands nothing. */
fun <TReq, TRes> RdCall<TReq, TRes>.startAndAdviseSuccess(request: TReq, onSuccess: (TRes) -> Unit) {
  val task = start(Lifetime.Eternal, request)
  task.result.invokeOnCompletion { error ->
    if (error == null) onSuccess(@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class) task.result.getCompleted())
  }
}
