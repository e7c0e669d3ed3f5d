package com.jetbrains.rdserver.ports

/** Which port the host listens on. */
sealed interface PortSpec {
  val port: Int
}

/** A port given by number, e.g. on the command line. */
data class FixedPortConfig(override val port: Int) : PortSpec

/**
 * DEFAULT is one shared instance. Being a data class, a FixedPortConfig with the same port equals
 * it.
 */
object DefaultPorts {
  /** The port the unattended host listens on when none is given. */
  val DEFAULT: PortSpec = FixedPortConfig(8990)
}
