// Stand-in for the host's RdConstants (rd platform): only the members this project calls.
package com.jetbrains.rd.platform

object RdConstants {
  /** Characters that a user name shown to others may not hold: control characters. */
  val notAllowedNameCharactersRegex = Regex("\\p{Cntrl}")
}
