package com.jetbrains.rd.platform.codeWithMe.frames

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IPropertyView
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** The values of a property as a flow: the current one, then each change, while collected. */
class ObservableFlow<T>(property: IPropertyView<T>) : Flow<T> by callbackFlow({
  val lifetime = LifetimeDefinition()
  /**
   * advise delivers the current value first, then each change; trySend drops a value when the
   * buffer is full.
   */
  property.advise(lifetime) { trySend(it) }
  /**
   * Ends the subscription once the collector stops.
   */
  awaitClose { lifetime.terminate() }
})
