// Stand-in for the protocol library's (rd) Protocol: only the members this project calls.
package com.jetbrains.rd.framework

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import java.util.concurrent.ConcurrentHashMap
import java.util.function.Supplier

/** One end of a connection: its models live on the scheduler, for the lifetime; the stand-in sends nothing over the wire. */
class Protocol @JvmOverloads constructor(
  private val name: String,
  val serializers: Serializers = Serializers(),
  val identity: Identities = Identities(IdKind.Client),
  private val scheduler: IScheduler? = null,
  val wire: Any? = null,
  private val lifetime: Lifetime = Lifetime.Eternal,
) : IProtocol {
  private val extensions = ConcurrentHashMap<Class<*>, Any>()

  override fun getName(): String = name

  override fun getScheduler(): IScheduler = scheduler ?: super.getScheduler()

  override fun getLifetime(): Lifetime = lifetime

  override fun <T> getOrCreateExtension(type: Class<T>, create: Supplier<T>): T =
    type.cast(extensions.computeIfAbsent(type) { create.get() as Any })
}
