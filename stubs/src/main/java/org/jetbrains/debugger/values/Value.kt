// Stand-in for the host's debugger Value: only the members this project calls.
package org.jetbrains.debugger.values

interface Value {
  val type: ValueType

  val valueString: String?
}
