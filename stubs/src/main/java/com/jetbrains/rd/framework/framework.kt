// Stand-in for the protocol library's (rd) framework functions: only the members this project calls.
package com.jetbrains.rd.framework

val RdBindableBase.protocolOrThrow: IProtocol
  get() = protocol ?: throw IllegalStateException("Not bound to a protocol: $this")

/** A scheduler on its own thread, ended with the lifetime. */
fun createBackgroundScheduler(lifetime: com.jetbrains.rd.util.lifetime.Lifetime, name: String): com.jetbrains.rd.util.reactive.IScheduler {
  var thread: Thread? = null
  val executor = java.util.concurrent.Executors.newSingleThreadExecutor { Thread(it, name).also { t -> t.isDaemon = true; thread = t } }
  lifetime.onTermination(Runnable { executor.shutdown() })
  return object : com.jetbrains.rd.util.reactive.IScheduler {
    override fun queue(action: () -> Unit) {
      executor.execute(action)
    }

    override val isActive: Boolean
      get() = Thread.currentThread() === thread
  }
}
