package com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.property

import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property
import kotlin.time.Duration
import kotlin.time.DurationUnit

/** A duration setting: its number as text, and its unit. */
class ConnectionConfigDurationProperty(name: String) : ConnectionConfigProperty<Duration>(name) {
  /**
   * Starts in milliseconds, the first of the units the tab offers.
   */
  val unit: IProperty<DurationUnit> = Property(DurationUnit.MILLISECONDS)
}
