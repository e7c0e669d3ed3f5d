package com.intellij.cwm.plugin.statistics

import com.intellij.openapi.components.Service
import java.util.concurrent.atomic.AtomicInteger

/** The count of guests connected to the project's session. */
@Service(Service.Level.PROJECT)
class CwmSessionStatisticsManager {
  private val currentGuests = AtomicInteger()

  fun guestConnected() {
    currentGuests.incrementAndGet()
  }

  fun guestDisconnected() {
    // Floors at zero, so an extra disconnect can't drive the count negative.
    currentGuests.updateAndGet { maxOf(it - 1, 0) }
  }

  fun getCurrentGuestsCount(): Int = currentGuests.get()
}
