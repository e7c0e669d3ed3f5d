package com.jetbrains.rdserver.portForwarding.internal

import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ForwardedPortsFilterTest {
  // target: the port on the side that serves it; counterpart: the port on the other side
  private val global = ForwardedPort(PortConfiguration.GlobalForwarding, 8080, 18080)
  private val direct = ForwardedPort(PortConfiguration.PerClientDirectForwarding, 3000, 8080)
  private val reversed = ForwardedPort(PortConfiguration.PerClientReversedForwarding, 5432, 8080)
  /**
   * An exposed port matches neither number filter, even with target 8080 like global, and it is in
   * neither direction.
   */
  private val exposed = ForwardedPort(PortConfiguration.UrlExposure("https://example.invalid"), 8080, 443)
  private val ports = listOf(global, direct, reversed, exposed)

  @Test
  fun `backend and frontend ports by number`() {
    // on the backend: direct ports by their target, reversed ports by their counterpart
    assertEquals(listOf(global, reversed), ForwardedPortsFilter.filterBackendForwardedPorts(ports, targetPortNumber = 8080))
    // on the frontend: direct ports by their counterpart, reversed ports by their target
    assertEquals(listOf(direct), ForwardedPortsFilter.filterFrontendForwardedPorts(ports, counterpartPortNumber = 8080))
    // On the frontend the reversed port matches by its target 5432, although the parameter is
    // called counterpart.
    assertEquals(listOf(reversed), ForwardedPortsFilter.filterFrontendForwardedPorts(ports, counterpartPortNumber = 5432))
    // 443 is only the exposed port's counterpart, and exposed ports are left out, so nothing
    // matches.
    assertEquals(emptyList<ForwardedPort>(), ForwardedPortsFilter.filterBackendForwardedPorts(ports, targetPortNumber = 443))
  }

  @Test
  fun `ports by direction and number`() {
    with(ForwardedPortsFilter) {
      // Global forwarding counts as direct.
      assertEquals(listOf(global, direct), ports.filterPortsByDirection(PortDirectionType.DIRECT))
      assertEquals(listOf(reversed), ports.filterPortsByDirection(PortDirectionType.REVERSED))
    }
    assertEquals(listOf(direct), ForwardedPortsFilter.filterForwardedPortsByTargetPortNumber(ports, PortDirectionType.DIRECT, 3000))
    // 3000 is a direct port's target, so asking among reversed ports finds nothing.
    assertEquals(emptyList<ForwardedPort>(), ForwardedPortsFilter.filterForwardedPortsByTargetPortNumber(ports, PortDirectionType.REVERSED, 3000))
    assertEquals(listOf(reversed), ForwardedPortsFilter.filterForwardedPortsByCounterpartPortNumber(ports, PortDirectionType.REVERSED, 8080))
    // Global forwarding is matched among direct ports by its counterpart, 18080.
    assertEquals(listOf(global), ForwardedPortsFilter.filterForwardedPortsByCounterpartPortNumber(ports, PortDirectionType.DIRECT, 18080))
  }
}
