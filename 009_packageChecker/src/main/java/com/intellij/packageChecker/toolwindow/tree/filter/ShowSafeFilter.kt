package com.intellij.packageChecker.toolwindow.tree.filter

import com.intellij.packageChecker.toolwindow.tree.nodes.DependencyNode
import com.intellij.ui.speedSearch.ElementFilter

/** Shows every dependency, or with [showSafe] off only the vulnerable ones and their parents. */
class ShowSafeFilter : ElementFilter<Any> {
  /**
   * Volatile so a change made on one thread is seen by the filter running on another.
   */
  @Volatile
  var showSafe: Boolean = false

  override fun shouldBeShowing(value: Any?): Boolean = showSafe || value is DependencyNode && value.isVulnerable()
}
