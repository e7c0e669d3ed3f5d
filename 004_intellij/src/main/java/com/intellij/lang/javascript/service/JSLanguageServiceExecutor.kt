package com.intellij.lang.javascript.service

import com.intellij.lang.javascript.service.protocol.JSLanguageServiceAnswer
import com.intellij.lang.javascript.service.protocol.JSLanguageServiceObject
import com.intellij.openapi.Disposable

/** A running language service process that executes commands. */
interface JSLanguageServiceExecutor : Disposable {
  /**
   * The state values the process reports through state.
   */
  enum class State { STARTING, STARTED, STOPPED }

  val state: State

  val isValid: Boolean

  /** Sends the command and waits for the answer; null when the process gives none. */
  suspend fun executeSuspending(command: JSLanguageServiceObject): Result?

  class Result(val answer: JSLanguageServiceAnswer?)
}
