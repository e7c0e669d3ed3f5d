package com.intellij.lang.javascript.service

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.Key

/** The queue of commands to a language service process. */
interface JSLanguageServiceQueue {
  object Holder {
    @JvmField
    val LOGGER: Logger = Logger.getInstance(JSLanguageServiceQueue::class.java)

    /** Set on the files that a service generated, which are never sent to a service. */
    @JvmField
    val GENERATED_FILE_MARKER: Key<Boolean> = Key.create("js.language.service.generated.file")
  }

  /** Joins a service process to the console that shows its output. */
  interface ProcessConnector {
    fun disconnectFromProcessHandler(closeAssociatedConsoleView: Boolean)
  }

  /** Tells the user about a service process: its errors and state. */
  interface ServiceInfoReporter
}
