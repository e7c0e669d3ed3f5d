package com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget

import com.intellij.openapi.components.BaseState
import com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.property.ConnectionConfigDurationProperty
import com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.property.ConnectionConfigProperty
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import kotlin.time.DurationUnit

/** What the connection-settings tab shows and edits: pings, the connection's state and its configuration. */
interface ConnectionConfigInternalWidgetModel {
  /**
   * Nullable: null is a third state besides on and off.
   */
  val enabledProperty: IProperty<Boolean?>

  val componentState: State

  val pingsDirectProperty: IProperty<String>

  val pingUiProperty: IProperty<String>

  val delayPingDirectProperty: ConnectionConfigDurationProperty

  val delayPingUiProperty: ConnectionConfigDurationProperty

  val transportSpeedStateProperty: IProperty<String>

  val wireConnectionStateProperty: IProperty<String>

  /**
   * Star-projected, so each setting keeps its own value type.
   */
  val connectionConfigProperties: List<ConnectionConfigProperty<*>>

  fun subscribeOnProxyState(lifetime: Lifetime)

  fun startWireStatsUpdater(lifetime: Lifetime)

  fun resetConfiguration()

  /** The tab's stored state: which of its panels are expanded. */
  class State : BaseState() {
    // Each panel starts expanded; BaseState stores only values that differ from these defaults.
    var pingPanelExpanded by property(true)
    var connectionStatePanelExpanded by property(true)
    var connectionConfigPanelExpanded by property(true)
  }

  companion object {
    /**
     * The units a duration field offers, smallest first; nanoseconds, microseconds, hours and days
     * are not among them.
     */
    val durationUnitValues: List<DurationUnit> = listOf(DurationUnit.MILLISECONDS, DurationUnit.SECONDS, DurationUnit.MINUTES)
  }
}
