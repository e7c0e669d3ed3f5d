// Stand-in for the host's protocol wires (rd.platform.codeWithMe.wire): only the members this project calls.
package com.jetbrains.rd.platform.codeWithMe.wire

import com.intellij.openapi.rd.IPropertyViewWithFlow
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.reactive.ISource
import com.jetbrains.rd.util.reactive.Property
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import java.security.cert.X509Certificate

/** Where a wire stands. */
sealed class WireState

object Idle : WireState()

object Connected : WireState()

object HandshakeFailed : WireState()

class Failed(private val error: Throwable) : WireState() {
  fun error(): Throwable = error
}

class Rejected(private val reason: String) : WireState() {
  fun reason(): String = reason
}

/** A property that is also a flow of its values. */
class FlowProperty<T>(initial: T) : IPropertyViewWithFlow<T> {
  private val property = Property(initial)
  private val flow = MutableStateFlow(initial)

  override var value: T
    get() = property.value
    set(value) {
      flow.value = value
      property.value = value
    }

  override val change: ISource<T>
    get() = property.change

  override fun asFlow(): Flow<T> = flow
}

/** The connection a protocol runs over; the host's side introduces itself with its capabilities and certificate. */
abstract class ProtocolWire(private val scheduler: IScheduler) {
  private val state = FlowProperty<WireState>(Idle)

  val connected: IPropertyView<Boolean>
    get() = connectedProperty

  private val connectedProperty = FlowProperty(false)

  fun state(): FlowProperty<WireState> = state

  fun scheduler(): IScheduler = scheduler

  protected fun moveTo(newState: WireState) {
    state.value = newState
    connectedProperty.value = newState == Connected
  }

  open fun hostCapabilities(): Set<Int> = emptySet()

  open fun hostCertificate(): X509Certificate? = null
}
