package com.jetbrains.rdserver.unattendedHost.portForwarding.ui

import com.jetbrains.rd.util.reactive.ViewableList
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class PortForwardingTabStateTest {
  // No row can be made on the stand-in: every row kind stops at ForwardedPortUiData's initialisation (its
  // string table is absent). The lists hold rows only as elements, so plain markers take their places here.
  @Suppress("UNCHECKED_CAST")
  private fun ViewableList<*>.plain() = this as ViewableList<Any>

  @Test
  fun theListOfAllForwardedPortsFollowsTheReverseDirectAndExposedListsInThatOrder() {
    val state = PortForwardingTabState()
    state.exposedPorts.plain().add("exposed 8080")
    state.directForwardPorts.plain().add("direct 3000")
    state.reverseForwardPorts.plain().addAll(listOf("reverse 5432", "reverse 6379"))
    // The combined list is ordered reverse, then direct, then exposed, whatever order the rows
    // were added in.
    assertEquals(listOf("reverse 5432", "reverse 6379", "direct 3000", "exposed 8080"), state.allForwardedPorts.plain().toList())

    state.reverseForwardPorts.plain().removeAt(0)
    state.exposedPorts.plain().clear()
    // Removals and clears in the source lists carry through to the combined list.
    assertEquals(listOf("reverse 6379", "direct 3000"), state.allForwardedPorts.plain().toList())
  }
}
