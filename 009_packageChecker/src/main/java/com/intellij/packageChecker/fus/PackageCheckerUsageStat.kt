package com.intellij.packageChecker.fus

import com.intellij.internal.statistic.eventLog.EventLogGroup
import com.intellij.internal.statistic.eventLog.events.EventFields
import com.intellij.internal.statistic.service.fus.collectors.CounterUsagesCollector
import com.intellij.packageChecker.service.IgnoreReason

/** Usage statistics of the package checker. */
object PackageCheckerUsageStat : CounterUsagesCollector() {
  /**
   * Id and version of the statistics group. A change to the events conventionally comes with a
   * higher version.
   */
  private val GROUP = EventLogGroup("package.checker", 1)

  /** A vulnerable dependency was ignored, with the reason chosen. */
  val dependencyIsIgnored = GROUP.registerEvent("dependency.ignored", EventFields.Enum("reason", IgnoreReason::class.java))

  /**
   * Exposes GROUP, so the events registered on it are the ones this collector reports.
   */
  override fun getGroup(): EventLogGroup = GROUP
}
