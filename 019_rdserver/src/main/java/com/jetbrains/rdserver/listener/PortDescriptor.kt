/*
 * An interface for port providers that also expose a numeric port.
 */
package com.jetbrains.rdserver.listener

internal sealed interface PortDescriptor : PortProvider {
  val port: Int
}
