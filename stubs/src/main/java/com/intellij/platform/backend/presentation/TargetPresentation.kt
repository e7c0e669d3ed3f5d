// Stand-in for the host's TargetPresentation: only the members this project calls.
package com.intellij.platform.backend.presentation

/** How a target is shown in lists and popups: its text. */
class TargetPresentation(val presentableText: String) {
  class Builder(private val presentableText: String) {
    fun presentation(): TargetPresentation = TargetPresentation(presentableText)
  }

  companion object {
    @JvmStatic
    fun builder(presentableText: String): Builder = Builder(presentableText)
  }
}
