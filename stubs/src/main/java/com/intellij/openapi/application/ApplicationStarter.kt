// Stand-in for the host's ApplicationStarter: only the members this project calls.
package com.intellij.openapi.application

import com.intellij.ide.CliResult

/** A command of the host's launcher, registered as `com.intellij.appStarter` under its command name (`id`). */
interface ApplicationStarter {
  companion object {
    const val NON_MODAL: Int = 1
    const val ANY_MODALITY: Int = 2
    const val NOT_IN_EDT: Int = 3
  }

  val requiredModality: Int
    get() = NON_MODAL

  fun premain(args: List<String>) {}

  fun main(args: List<String>)

  fun isHeadless(): Boolean = false

  fun canProcessExternalCommandLine(): Boolean = false

  suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult =
    throw UnsupportedOperationException("Class ${javaClass.name} must implement processExternalCommandLine()")
}
