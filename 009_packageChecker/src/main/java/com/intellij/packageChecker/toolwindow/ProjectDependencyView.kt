package com.intellij.packageChecker.toolwindow

import com.intellij.packageChecker.toolwindow.tree.filter.ShowSafeFilter
import kotlinx.coroutines.flow.StateFlow

/** The view of the project's dependencies in the tool window. */
interface ProjectDependencyView {
  val showSafeFilter: ShowSafeFilter
  /**
   * Null while nothing is selected; collectors get the current value first.
   */
  val selectedPackage: StateFlow<ModuleWithPackage?>

  /** Shows the statuses of the last check. */
  fun vulnerabilityUpdate()
}
