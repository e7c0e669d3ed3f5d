package com.jetbrains.thinclient.connection

import kotlinx.coroutines.flow.FlowCollector

// Passes on only the values that are true.
class FilteringCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value as Boolean) {
            downstream.emit(value)
        }
    }
}
