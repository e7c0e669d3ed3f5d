package com.jetbrains.rd.platform.codeWithMe.core

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/** The application's scope for connection work. */
@Service
class CoroutineSupport(val scope: CoroutineScope) {
  companion object {
    /**
     * IO suits blocking socket and file calls that would tie up the default pool.
     */
    val dispatcher: CoroutineDispatcher
      get() = Dispatchers.IO

    /**
     * An application service; its scope is supplied by the service container.
     */
    fun getInstance(): CoroutineSupport = service()
  }
}
