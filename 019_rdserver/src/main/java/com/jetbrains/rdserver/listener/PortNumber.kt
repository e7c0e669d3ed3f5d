/*
 * Wraps an integer port number as a PortProvider value.
 */
package com.jetbrains.rdserver.listener

/**
 * As a data class, two instances with the same number are equal.
 */
internal data class PortNumber(val portNumber: Int) : PortProvider {
  override fun toString(): String {
    return prefix + portNumber
  }

  companion object {
    private const val prefix = ""
  }
}
