// Stand-in for the host's ModernApplicationStarter: only the members this project calls.
package com.intellij.openapi.application

/** A starter whose work is the suspending [start]; the host calls it off the UI thread. */
abstract class ModernApplicationStarter : ApplicationStarter {
  override val requiredModality: Int
    get() = ApplicationStarter.NOT_IN_EDT

  final override fun main(args: List<String>) {
    throw UnsupportedOperationException("Use start(args)")
  }

  abstract suspend fun start(args: List<String>)
}
