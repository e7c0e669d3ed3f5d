// Stand-in for the host's debugger VmConnection: only the members this project calls.
package org.jetbrains.debugger.connection

import org.jetbrains.debugger.Vm

abstract class VmConnection<T : Vm> {
  abstract val vm: T?
}
