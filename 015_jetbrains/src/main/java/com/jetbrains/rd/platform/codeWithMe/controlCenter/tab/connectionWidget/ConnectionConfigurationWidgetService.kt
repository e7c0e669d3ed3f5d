package com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget

import com.intellij.openapi.components.Service
import com.jetbrains.rd.util.reactive.Property

/** Whether the connection-settings tab is offered, and whether the settings it shows are in force. */
@Service
class ConnectionConfigurationWidgetService {
  /** Set by the tab's toggle, through its model. */
  val enabled: Property<Boolean?> = Property(false)

  fun isAvailable(): Boolean = true

  /**
   * Only an explicit true counts; false and null both mean off.
   */
  fun isEnabled(): Boolean = enabled.value == true
}
