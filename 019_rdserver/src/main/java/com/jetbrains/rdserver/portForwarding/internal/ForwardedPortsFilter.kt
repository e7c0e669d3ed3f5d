/*
 * Selects forwarded ports from a list by direction and by port number. Direct ports are those that
 * are global or per-client direct; reversed ports are per-client reversed only. The public
 * functions either branch on PortDirectionType or join two private filters. Every function is a
 * plain list filter: it keeps the input order and returns an empty list when nothing matches. The
 * backend and frontend lookups take one number and compare it with the target field for one
 * direction and the counterpart field for the other.
 */
package com.jetbrains.rdserver.portForwarding.internal

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isGlobalForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientDirectForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort

object ForwardedPortsFilter {

  private val logger: Logger = Logger.getInstance(ForwardedPortsFilter::class.java)

  /**
   * Hands off to one of the two filters below, so a port that fails both configuration checks is
   * left out for either direction.
   */
  fun List<ForwardedPort>.filterPortsByDirection(direction: PortDirectionType): List<ForwardedPort> {
      return when (direction) {
          PortDirectionType.DIRECT -> filterDirectForwardedPorts()
          PortDirectionType.REVERSED -> filterReverseForwardedPorts()
      }
  }

  // Direct ports are either global or forwarded directly for a single client.
  fun List<ForwardedPort>.filterDirectForwardedPorts(): List<ForwardedPort> {
    return filter { it.configuration.isGlobalForwardedPort || it.configuration.isPerClientDirectForwardedPort }
  }

  /**
   * Global ports never show up here, because only the per-client reversed flag is tested.
   */
  fun List<ForwardedPort>.filterReverseForwardedPorts(): List<ForwardedPort> {
    return filter { it.configuration.isPerClientReversedForwardedPort }
  }

  /**
   * Both branches compare the same targetPortNumber field. Only the direction check differs.
   */
  fun filterForwardedPortsByTargetPortNumber(ports: List<ForwardedPort>, portDirectionType: PortDirectionType, targetPortNumber: Int): List<ForwardedPort> {
    return when (portDirectionType) {
      PortDirectionType.DIRECT -> ports.filterDirectPortsByTargetPortNumber(targetPortNumber)
      PortDirectionType.REVERSED -> ports.filterReversePortsByTargetPortNumber(targetPortNumber)
    }
  }

  fun filterForwardedPortsByCounterpartPortNumber(ports: List<ForwardedPort>, portDirectionType: PortDirectionType, counterpartPortNumber: Int): List<ForwardedPort> {
    return when (portDirectionType) {
      PortDirectionType.DIRECT -> ports.filterDirectPortsByCounterpartPortNumber(counterpartPortNumber)
      PortDirectionType.REVERSED -> ports.filterReversePortsByCounterpartPortNumber(counterpartPortNumber)
    }
  }

  /**
   * Concatenates direct matches first, then reversed ones. For example, with 8080 it returns
   * direct ports whose target is 8080, followed by reversed ports whose counterpart is 8080.
   */
  fun filterBackendForwardedPorts(ports: List<ForwardedPort>, targetPortNumber: Int): List<ForwardedPort> {
    return ports.filterDirectPortsByTargetPortNumber(targetPortNumber) + ports.filterReversePortsByCounterpartPortNumber(targetPortNumber)
  }

  /**
   * Mirror of the backend lookup: direct ports are matched on counterpart and reversed ports on
   * target, with direct matches listed first.
   */
  fun filterFrontendForwardedPorts(ports: List<ForwardedPort>, counterpartPortNumber: Int): List<ForwardedPort> {
    return ports.filterDirectPortsByCounterpartPortNumber(counterpartPortNumber) + ports.filterReversePortsByTargetPortNumber(counterpartPortNumber)
  }

  /**
   * This repeats the direct check from filterDirectForwardedPorts. If that rule changes, update
   * both places together.
   */
  private fun List<ForwardedPort>.filterDirectPortsByTargetPortNumber(targetPortNumber: Int): List<ForwardedPort> =
    filter {
      (it.configuration.isGlobalForwardedPort || it.configuration.isPerClientDirectForwardedPort) &&
      it.targetPortNumber == targetPortNumber
    }

  private fun List<ForwardedPort>.filterDirectPortsByCounterpartPortNumber(counterpartPortNumber: Int): List<ForwardedPort> =
    filter {
      (it.configuration.isGlobalForwardedPort || it.configuration.isPerClientDirectForwardedPort) &&
      it.counterpartPortNumber == counterpartPortNumber
    }

  /**
   * A reversed match needs the per-client reversed flag and an exact target number. There is no
   * wildcard value.
   */
  private fun List<ForwardedPort>.filterReversePortsByTargetPortNumber(targetPortNumber: Int): List<ForwardedPort> =
    filter {
      it.configuration.isPerClientReversedForwardedPort && it.targetPortNumber == targetPortNumber
    }

  private fun List<ForwardedPort>.filterReversePortsByCounterpartPortNumber(counterpartPortNumber: Int): List<ForwardedPort> =
    filter {
      it.configuration.isPerClientReversedForwardedPort && it.counterpartPortNumber == counterpartPortNumber
    }
}
