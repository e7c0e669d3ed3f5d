// Stand-in for the host's IPropertyViewWithFlow: only the members this project calls.
package com.intellij.openapi.rd

import com.jetbrains.rd.util.reactive.IPropertyView
import kotlinx.coroutines.flow.Flow

/** A property that can also be collected as a flow. */
interface IPropertyViewWithFlow<T> : IPropertyView<T> {
  fun asFlow(): Flow<T>
}
